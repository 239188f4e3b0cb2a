package com.britenia.ability.foundation.message.eventbus;

/** * Intent receiver auto un register support. */
public interface AutoUnregister {

    /** * Should this intent receiver auto un register.<br/> */
    boolean shouldUnregister();
}
