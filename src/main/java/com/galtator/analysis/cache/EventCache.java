/*
 * Contract for an event store: callers save batches, read a page with peek or the head with first,
 * and delete entries by id.
 */
package com.galtator.analysis.cache;

import com.galtator.analysis.model.EventData;

import java.util.List;

/**
 * 事件缓存
 */
public interface EventCache {

    boolean save(List<EventData> eventData);

    long getSize();

    EventData first();

    List<EventData> peek(int pageSize);

    void delete(List<String> ids);

    boolean isEmpty();
}
