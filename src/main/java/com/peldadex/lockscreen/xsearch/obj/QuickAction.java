/*
 * Names the actions a quick menu entry can trigger; MenuBean stores one per entry.
 */
package com.peldadex.lockscreen.xsearch.obj;

public enum QuickAction
  {
    CAMERA,SEARCH,MUSIC,CALL,LIGHT,MSG,EMAIL,CONTACT
    ;
	public void doAction(){
		switch(this){
		case CAMERA:
	    default:
	      break;
		case SEARCH:
			break;
		case MUSIC:
			break;
		case CALL:
			break;
		case LIGHT:
			break;
		case MSG:
			break;
		case EMAIL:
			break;
		case CONTACT:
			break;
		}
	}
  }
