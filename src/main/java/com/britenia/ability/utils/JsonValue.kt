package com.britenia.ability.utils
