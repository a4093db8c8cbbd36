// Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): detail search (never requested).
package com.baidu.mapapi.cloud;

public class DetailSearchResult {
}
