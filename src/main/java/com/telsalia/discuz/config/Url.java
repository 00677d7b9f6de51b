package com.telsalia.discuz.config;

/**
 * 接口地址
 */
public class Url {
    /**
     * 网站域名
     */
    public static final String HOST = "https://" + System.getProperty("discuz.host", "app23.forum-site.example") + "/";
    /**
     * API接口 后缀
     */
    public static final String API = "&api=1";
    /**
     * touch 移动版 后缀
     */
    public static final String TOUCH = "&mobile=2";

    /**
     * 页数
     */
    public static final String PAGE = "&page=";

    /**
     * 注册之前
     */
    public static final String REGISTER_BEFORE = HOST + "plugin.php?id=yz_func:regbefore" + API;
    /**
     * 注册接口
     */
    public static final String REGISTER_URL = HOST + "api/mobile/index.php?module=register&mod=register" + API + TOUCH;
    /**
     * 登录接口
     */
    public static final String LOGIN_URL = HOST + "api/mobile/index.php?module=login&loginsubmit=yes&api=1&mobile=2";
    /**
     * 获取验证码
     */
    public static final String SHARE_REG_CODE = HOST + "plugin.php?id=yz_func:regcode" + API;
    /**
     * 分享赚钱 主页
     */
    public static final String SHARE_INDEX = HOST + "plugin.php?id=e6_propaganda&nav=index" + API;

    /**
     * 用户信息
     */
    public static final String USER_INFO = HOST + "api/mobile/index.php?module=profile&mod=space&do=profile" + API;
    /**
     * 用户头像
     */
    public static final String USER_AVATAR = HOST + "uc_server/avatar.php?size=middle" + API + "&uid=";

    /**
     * 论坛数据获取
     */
    public static final String FUNC_HOME_DATA = HOST + "plugin.php?id=yz_func:home" + API;

    /**
     * 自动赚钱 主页
     */
    public static final String AUTO_INDEX = HOST + "plugin.php?id=yz_auto:index" + API;
    /**
     * 自动赚钱 记录
     */
    public static final String AUTO_LOG = HOST + "plugin.php?id=yz_auto:logs" + API;
    /**
     * 自动赚钱 数字币转换
     */
    public static final String AUTO_CHANGE = HOST + "plugin.php?id=yz_auto:func&ac=change" + API;
    /**
     * 自动赚钱 余额转自动赚
     */
    public static final String AUTO_RECHARGE = HOST + "plugin.php?id=tshuz_buycredit:tshuz_buycredit" + API;
    /**
     * 自动赚钱 自动投资
     */
    public static final String AUTO_INVEST = HOST + "plugin.php?id=yz_auto:func&ac=apply" + API;
    /**
     * 自动赚钱 自动提现
     */
    public static final String AUTO_TX = HOST + "plugin.php?id=yz_auto:func&ac=autotx" + API;
    /**
     * 自动赚钱 自动提取
     */
    public static final String AUTO_EXTRACT = HOST + "plugin.php?id=yz_auto:func&ac=get" + API + "&aid=";
    /**
     * 自动赚钱 自动淘宝信誉
     */
    public static final String AUTO_CODE = HOST + "plugin.php?id=yz_auto:func&ac=code" + API;
    /**
     * 自动赚钱 自动投资开关
     */
    public static final String AUTO_TZ = HOST + "plugin.php?id=yz_auto:func&ac=autotz" + API;
    /**
     * 自动赚钱 教程
     */
    public static final String AUTO_EXPLAIN = HOST + "forum.php?mod=viewthread&tid=97&mobile=2";

    /**
     * 时间赚钱 主页
     */
    public static final String CLOCK_INDEX = HOST + "plugin.php?id=yz_clock:index" + API;
    /**
     * 时间赚钱 签到记录
     */
    public static final String CLOCK_LOGS = HOST + "plugin.php?id=yz_clock:index&m=logs" + API;
    /**
     * 时间赚钱 立即签到
     */
    public static final String CLOCK_SIGN = HOST + "plugin.php?id=yz_clock:func&ac=sign" + API;
    /**
     * 时间赚钱 购买签到
     */
    public static final String CLOCK_PAY = HOST + "plugin.php?id=yz_clock:func&ac=pay" + API;


    /**
     * 币种改进 主页
     */
    public static final String MINER_INFO = HOST + "plugin.php?id=miner:miner" + API;
    /**
     * 币种改进 转账支付宝
     */
    public static final String MINER_CHANGE = HOST + "plugin.php?id=miner:misc&action=change" + API;
    /**
     * 币种改进 提取收益
     */
    public static final String MINER_OUTPUT = HOST + "plugin.php?id=miner:misc&action=getoutput" + API;
    /**
     * 币种改进 购买挖矿成本
     */
    public static final String MINER_BUY = HOST + "plugin.php?id=miner:misc&action=buycredit2" + API;

    /**
     * 提取申请数据获取
     */
    public static final String EXTRACT_INFO = HOST + "plugin.php?id=miner:extract&step=2" + API;
    /**
     * 提取申请
     */
    public static final String EXTRACT_ACTION = HOST + "plugin.php?id=miner:extract&step=3" + API;
    /**
     * 提取记录
     */
    public static final String EXTRACT_LOG = HOST + "plugin.php?id=miner:misc&action=getextractlog" + API;

    /**
     * app 下载地址
     */
    public static final String APP_DOWNLOAD = HOST + "download.php?mobile=2";
    /**
     * app 更新
     */
    public static final String APP_AUTO_UPDATE = "http://" + System.getProperty("discuz.update.host", "bbs.update-site.example") + "/plugin.php?id=yz_func:version&domain=www.forum-site.example" + API;
}
