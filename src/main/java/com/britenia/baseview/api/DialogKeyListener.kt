package com.britenia.baseview.api

typealias DialogKeyListener = KeyHandler
