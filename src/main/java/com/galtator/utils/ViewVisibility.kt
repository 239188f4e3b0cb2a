package com.galtator.utils

import android.view.View

fun setVisible(view: View?, visible: Boolean) = ViewUtils.setVisible(view, visible)
fun setViewVisible(view: View?, visible: Boolean) = ViewUtils.setVisible(view, visible)
fun hide(view: View?) = ViewUtils.setVisible(view, false)
