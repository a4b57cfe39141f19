/*
 * Types a paged reply so that getData() yields a ListData holding the page's rows and the total
 * count.
 */
package com.cymedor.tongpinhudong.http.model;

import java.util.List;

/**
 * List reply: data is {lists, total, page, page_size}.
 */
public class HttpListData<T> extends HttpData<HttpListData.ListData<T>> {

    /**
     * Only lists and total are mapped. lists stays null if data lacks it.
     */
    public static class ListData<T> {
        private List<T> lists;
        private int total;

        public List<T> getLists() {
            return lists;
        }

        public int getTotal() {
            return total;
        }
    }
}
