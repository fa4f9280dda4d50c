package com.ng42.transition;

/**
 * The four animator resources of a fragment transaction, in setCustomAnimations order.
 */
public class FragmentTransition {

	public final int enter;
	public final int exit;
	public final int popEnter;
	public final int popExit;

	public FragmentTransition(int enter, int exit, int popEnter, int popExit) {
		this.enter = enter;
		this.exit = exit;
		this.popEnter = popEnter;
		this.popExit = popExit;
	}
}
