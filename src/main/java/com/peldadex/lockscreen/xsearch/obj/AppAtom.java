/*
 * Represents a launchable app in search results: its name is indexed for keypad and pinyin
 * matching, and getIntent builds a launcher intent for its component. initMatchIndexes must run
 * after setName and before match. match resets and tests the index, then records a hit as both the
 * matched index and the Match weight.
 */
package com.peldadex.lockscreen.xsearch.obj;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.peldadex.lockscreen.xsearch.filter.Weight;
import com.peldadex.lockscreen.xsearch.match.Index;
import com.peldadex.lockscreen.xsearch.match.MatchHelper;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class AppAtom extends Atom {

	private ResolveInfo resolveInfo;
	private String packageName;
	private String activityName;

	public AppAtom() {
	}

	public String getActivityName() {
		return this.activityName;
	}

	@Override
	public Intent getIntent() {
		Intent i = new Intent("android.intent.action.MAIN");
		i.addCategory("android.intent.category.LAUNCHER");
		// The class name comes from resolveInfo, not activityName, so resolveInfo and packageName
		// must be set first.
		ComponentName cn = new ComponentName(packageName, resolveInfo.activityInfo.name);
		i.setComponent(cn);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return i;
	}

	public String getPackageName() {
		return packageName;
	}

	public ResolveInfo getResolveInfo() {
		return resolveInfo;
	}
	
	@Override
	public void initMatchIndexes() {
		matchIndexes = new ArrayList<Index>();
		try {
			//手工指定QQ匹配权重
			if (getName().equals("QQ")) {
				matchIndexes.add(Index.create("QQ", 5));		
			}else {
				matchIndexes.add(Index.create(getName(),0));
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// If pinyin conversion throws, the list stays empty and match returns null for every
			// query.
			e.printStackTrace();
		}
	}

	@Override
	public Index match(String query) {
		// A blank query returns before the old Match weight is removed, so the previous score
		// remains.
		if (query == null || query.trim().length() == 0) {
			return null;
		}
		removeWeight(Weight.Type.Match);
		//遍历Atom模型的所有可用的Index对象,当发现有匹配的Index时则返回,并初始化MatchedIndex,
		for (Index index : matchIndexes) {
			if (index == null) {
				continue;
			}
			index.reset();
			if (MatchHelper.match(index, query)) {
				setMatchedIndex(index);
				registerWeight(Weight.Type.Match, index);
				return index;
			}
		}
		return null;
	}

	public void setActivityName(String name) {
		this.activityName = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setResolveInfo(ResolveInfo resolveInfo) {
		this.resolveInfo = resolveInfo;
	}

}
