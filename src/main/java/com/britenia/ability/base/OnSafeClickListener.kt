package com.britenia.ability.base

typealias OnSafeClickListener = SafeClickListener
