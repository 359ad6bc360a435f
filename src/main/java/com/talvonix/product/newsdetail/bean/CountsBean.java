package com.talvonix.product.newsdetail.bean;

/**
 * 稿件计数（counts 接口的返回），随 EventMessage.CountsMessage 发出
 */
public class CountsBean {
}
