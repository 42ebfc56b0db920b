package com.peldadex.lockscreen.xsearch.obj;

import android.content.Context;

/**
 * Keeps the last launched entry in private preferences. The file name is also the key of the first
 * value.
 */
public class LastApp {

	/** 匹配的类型为 应用程序 	 */
	public static final String MODE_APP = "app";
	/** 匹配的类型为联系人	 */
	public static final String MODE_CONTACT = "contact";
	/** 匹配的类型为工具快捷启动 	 */
	public static final String MODE_TOOL = "tool";
	/** 偏好文件名, 同时作为第一个标识的键 	 */
	private static String APP_NAME = "last_app_name";
	private static String PACKAGE_NAME = "last_package_name";
	private static String COMPONENT_NAME = "last_component_name";
	private static String LAST_ACTION_TYPE = "last_action_type";

	/**
	 * 获取第一个标识
	 * @param context 上下文环境
	 * @return
	 */
	public static String getItem1(Context context) {
		// Each getter returns null until setLastApp has run.
		return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
				.getString(APP_NAME, null);
	}

	/**
	* 获取第二个标识
	* @param context 上下文环境
	* @return
	*/
	public static String getItem2(Context context) {
		return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
				.getString(PACKAGE_NAME, null);
	}

	/**
	* 获取第三个标识
	* @param context 上下文环境
	* @return
	*/
	public static String getItem3(Context context) {
		return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
				.getString(COMPONENT_NAME, null);
	}

	/**
	 * 获取最后一次的动作类型
	 * @param context 上下文环境
	 * @return
	 */
	public static String getLastActionType(Context context) {
		return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
				.getString(LAST_ACTION_TYPE, null);
	}

	/**
	 * 设置上一次匹配进入情况, 动作类型为工具
	 * @param context 上下文环境
	 * @param name	原型名
	 * @param packageName	原型包名
	 * @param cname	原型类名
	 */
	public static void setLastApp(Context context, int name, int packageName, int cname) {
		// The ints are stored as decimal strings, e.g. 12 becomes "12", and the type is always
		// MODE_TOOL.
		setLastApp(context, String.valueOf(name), String.valueOf(packageName), String.valueOf(cname),
				MODE_TOOL);
	}

	/**
	 * 设置上一次匹配进入情况
	 * @param context 上下文环境
	 * @param name	原型名
	 * @param packageName 原型包名
	 * @param cname 原型类名
	 * @param actionType 动作类型
	 * @see LastApp#MODE_APP
	 * @see LastApp#MODE_CONTACT
	 * @see LastApp#MODE_TOOL
	 */
	public static void setLastApp(Context context, String name, String packageName, String cname,
			String actionType) {
		// All four values go in one edit, so they are replaced together. commit() writes
		// synchronously, and its result is ignored.
		context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit()
				.putString(APP_NAME, name).putString(PACKAGE_NAME, packageName)
				.putString(COMPONENT_NAME, cname).putString(LAST_ACTION_TYPE, actionType).commit();
	}
}
