/*
 * Open base fragment for game screens, adding nothing to BaseFragment.
 */
package com.rentetec.ygodeck.game

import com.rentetec.ygodeck.view.base.BaseFragment

open class BaseGameFragment : BaseFragment()
