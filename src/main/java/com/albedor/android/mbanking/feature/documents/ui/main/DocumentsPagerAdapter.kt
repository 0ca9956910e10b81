/*
 * Supplies the two pages of the documents pager. Position 0 builds a DocumentsFragment that shows
 * all documents, and any other position builds one that shows only unread documents. The filter is
 * passed as a fragment argument. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page
 * in the resumed state.
 */
package com.albedor.android.mbanking.feature.documents.ui.main

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.albedor.android.mbanking.feature.documents.ui.DocumentsActivity

class DocumentsPagerAdapter(
    fm: FragmentManager,
    context: DocumentsActivity,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)  {

    override fun getCount(): Int {
        //[0,1] = ALL and UNREAD
        return 2
    }

    /**
     * A new fragment is created per call; the state adapter restores saved ones itself.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            val fragment = DocumentsFragment()
            val arguments = Bundle()
            arguments.putBoolean(ARG_SHOW_UNREAD_ONLY, false)
            fragment.arguments = arguments

            fragment
        } else {
            val fragment = DocumentsFragment()
            val arguments = Bundle()
            arguments.putBoolean(ARG_SHOW_UNREAD_ONLY, true)
            fragment.arguments = arguments

            fragment
        }
    }

    companion object {
        /**
         * Must match the key DocumentsFragment reads in onCreate.
         */
        private const val ARG_SHOW_UNREAD_ONLY = "show_unread_only"
    }
}
