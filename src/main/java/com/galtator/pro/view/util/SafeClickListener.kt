package com.galtator.pro.view.util

typealias SafeClickListener = com.britenia.ability.base.SafeClickListener
