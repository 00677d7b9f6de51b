/*
 * Bean describing an app update, filled through its setters and read through its getters; it holds
 * no logic.
 */
package com.telsalia.discuz.data;

/**
 * app 更新
 */
public class VersionData {
    private int code;//版本号
    private String name;//apk 文件名
    private String desc;//更新说明
    private String path;//apk 下载地址

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }
}
