/*
 * Fragment with no members beyond what BaseFragment provides.
 */
package com.lorrilor.gla.view.fragment;

import com.lorrilor.gla.base.BaseFragment;

public class ConversationListFragment extends BaseFragment {
}
