/*
 * Keys that CommonBaseFragment.getInstance uses to pick and cache a fragment, plus numeric tab
 * command values.
 */
package com.dormevik.app.core.constant;

public class FragmentConstant {
	
	public static final String STR_FRAGMENT_HOME 		= "HOME";
	public static final String STR_FRAGMENT_ACTIVITY 	= "ACTIVITY";
	public static final String STR_FRAGMENT_ACHIEVEMENT = "ACHIEVEMENT";
	public static final String STR_FRAGMENT_SERVICE 	= "SERVICE";
	public static final String STR_FRAGMENT_MY 			= "MY";
	
	//TAB按钮命令
	public static final int SIGN_FRAGMENT_FINANCE	 = 2;
	/**
	 * The tab values are distinct powers of two, so they can be combined as bit flags; for
	 * example, 8 | 32 gives 40.
	 */
	public static final int SIGN_FRAGMENT_LIFE 		 = 4;
	public static final int SIGN_FRAGMENT_HOME		 = 8;
	public static final int SIGN_FRAGMENT_SHOPPING	 = 16;
	public static final int SIGN_FRAGMENT_MY 	     = 32;
	
}
