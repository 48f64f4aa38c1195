/*
 * Lets list code ask for another page and get the parameters that fetch it.
 */
package com.priletor.basebusiness.domain.base;

import java.util.Map;

/**
 * Data of a paged answer: whether a next page exists and the query that loads it.
 */
public interface PagedData {
    boolean hasNextPage();

    Map<String, String> getNext_query();
}
