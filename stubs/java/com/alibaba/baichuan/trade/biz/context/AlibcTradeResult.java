/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), written for this project
 * from its callers: the result handed to AlibcTradeCallback.onTradeSuccess(..). This stand-in
 * never completes a trade, so it is never created here.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
