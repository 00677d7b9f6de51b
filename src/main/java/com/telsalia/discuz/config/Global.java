package com.telsalia.discuz.config;

/**
 * 全局变量
 */
public class Global {
    /**
     * 提取阈值
     */
    public static final int EXTRACT = 10000;
}
