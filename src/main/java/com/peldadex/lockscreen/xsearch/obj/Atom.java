/*
 * Base for searchable items. Subclasses build matchIndexes, and on a hit match stores matchedIndex
 * and puts the Index into weights under Match. getWeight then sums those entries into the item's
 * score.
 */
package com.peldadex.lockscreen.xsearch.obj;

import android.content.Intent;

import com.peldadex.lockscreen.xsearch.filter.Weight;
import com.peldadex.lockscreen.xsearch.match.Index;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class Atom {

	private String name;
	/**
	 * 匹配索引的容器
	 */
	protected List<Index> matchIndexes;

	private Index matchedIndex;

	/**
	 * Holds at most one Weight per type; registerWeight replaces an entry of the same type and
	 * ignores null.
	 */
	protected final HashMap<Weight.Type, Weight> weights = new HashMap<Weight.Type, Weight>();

	/*
	 * 对外提供的默认动作
	 */
	public abstract Intent getIntent();
	
	//获取最近一次匹配成功的索引对象
	public Index getMatchedIndex() {
		return matchedIndex;
	}

	//获取名字
	public String getName() {
		return this.name;
	}

	//获取实体的权重分
	public int getWeight() {
		// Adds weights() of every registered entry; with none registered it returns 0.
		int weight = 0;
		Iterator<Weight.Type> i = weights.keySet().iterator();
		do {
			if (!i.hasNext()) {
				return weight;
			}
			Weight w = (Weight) weights.get(i.next());
			if (w != null) {
				weight += w.weights();
			}
		} while (true);
	}

	//初始化匹配索引的容器
	abstract public void initMatchIndexes();

	//传入检索条件获取匹配成功的索引
	abstract public Index match(String query);

	public void registerWeight(Weight.Type type, Weight weight) {
		if (weight != null) {
			this.weights.put(type, weight);
		}
	}

	public void removeWeight(Weight.Type type) {
		this.weights.remove(type);
	}

	public void setMatchedIndex(Index index) {
		// Subclass match methods set this only on success, so after a failed match it still holds
		// the previous hit.
		matchedIndex = index;
	}

	public void setName(String name) {
		this.name = name;
	}

}
