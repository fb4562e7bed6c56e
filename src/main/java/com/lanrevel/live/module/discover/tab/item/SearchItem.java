/*
 * Marker model with no fields; its type alone selects SearchHeaderItem.
 */
package com.lanrevel.live.module.discover.tab.item;

public class SearchItem {
//搜索头部
}
