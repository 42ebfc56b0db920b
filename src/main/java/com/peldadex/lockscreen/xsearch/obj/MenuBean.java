/*
 * Holds the data for one quick menu entry: its label, the center icon, backgrounds for the active
 * and inactive states, the QuickAction it triggers and two flags. It has getters and setters only
 * and no logic of its own, so callers decide how the flags and backgrounds are used.
 */
package com.peldadex.lockscreen.xsearch.obj;

import android.graphics.drawable.Drawable;

public class MenuBean {
	  /**快捷菜单的名称  */
	  private String name;
	  /** 是否是搜索以外的逻辑动作 */
	  private boolean isBack;
	  /**快捷菜单生效的背景	 */
	  private Drawable backStartOnIcon;
	  /**快捷图标未生效时的背景	 */
	  private Drawable backStartOffIcon;
	  /**快捷图标中间的显示图标	 */
	  private Drawable icon;
	  /**快捷图标的动作枚举	 */
	  private QuickAction action;
	  /**是否在后台运行	 */
	  private boolean isBackRun;

	  /**
	   * Short form for a plain entry: both flags are false and both state backgrounds are null, so
	   * any code drawing backgrounds must handle null.
	   */
	  public MenuBean(String name, Drawable icon, QuickAction action)
	  {
	    this.name = name;
	    this.isBack = false;
	    this.backStartOnIcon = null;
	    this.backStartOffIcon = null;
	    this.icon = icon;
	    this.action = action;
	    this.isBackRun = false;
	  }

	  /**
	   * Full form that sets every field, for entries that show separate on and off backgrounds.
	   */
	  public MenuBean(String name, boolean isBack, Drawable backStartOnIcon, Drawable backStartOffIcon, Drawable icon, QuickAction action, boolean isBackRun)
	  {
	    this.name = name;
	    this.isBack = isBack;
	    this.backStartOnIcon = backStartOnIcon;
	    this.backStartOffIcon = backStartOffIcon;
	    this.icon = icon;
	    this.action = action;
	    this.isBackRun = isBackRun;
	  }

	  public QuickAction getAction() {
	    return this.action;
	  }

	  public Drawable getBackStartOffIcon() {
	    return this.backStartOffIcon;
	  }

	  public Drawable getBackStartOnIcon() {
	    return this.backStartOnIcon;
	  }

	  public Drawable getIcon() {
	    return this.icon;
	  }

	  public String getName() {
	    return this.name;
	  }

	  public boolean isBack() {
	    return this.isBack;
	  }

	  public boolean isBackRun() {
	    return this.isBackRun;
	  }

	  public void setAction(QuickAction action) {
	    this.action = action;
	  }

	  public void setBack(boolean isBack) {
	    this.isBack = isBack;
	  }

	  public void setBackRun(boolean isBackRun) {
	    this.isBackRun = isBackRun;
	  }

	  public void setBackStartOffIcon(Drawable backStartOffIcon) {
	    this.backStartOffIcon = backStartOffIcon;
	  }

	  public void setBackStartOnIcon(Drawable backStartOnIcon) {
	    this.backStartOnIcon = backStartOnIcon;
	  }

	  public void setIcon(Drawable icon) {
	    this.icon = icon;
	  }

	  public void setName(String name) {
	    this.name = name;
	  }

	  /**
	   * Drawables appear through their own toString, so the result suits logging rather than
	   * display.
	   */
	  @Override
	  public String toString() {
	    return "MenuBean [name=" + this.name + ", isBack=" + this.isBack + ", backStartOnIcon=" + this.backStartOnIcon + ", backStartOffIcon=" + this.backStartOffIcon + ", icon=" + this.icon + ", action=" + this.action + ", isBackRun=" + this.isBackRun + "]";
	  }
}
