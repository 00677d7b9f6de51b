package cn.sharesdk.framework;

/**
 * Stand-in for the share SDK's Platform: the one platform here is Android's own share chooser.
 */
public class Platform {
}
