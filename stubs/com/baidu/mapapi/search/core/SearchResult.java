// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.core;

/**
 * Base of all search results: the outcome of the search.
 */
public class SearchResult {

    /**
     * Outcome of a search.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        /** The keyword is too vague to search for. */
        AMBIGUOUS_KEYWORD,
        /** A route end matched several places; the result suggests them. */
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
