package com.teltenia.sharesdk;

public final class R {

    public static final class drawable {
        public static final int ssdk_oks_classic_platform_cell_back = 2130837650;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 2130837660;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 2130837661;
        public static final int ssdk_oks_classic_progressbar = 2130837651;
    }

    public static final class mipmap {
        public static final int umeng_socialize_qq_on = 2130903198;
        public static final int umeng_socialize_wechat = 2130903199;
        public static final int umeng_socialize_wxcircle = 2130903200;
    }

    public static final class string {
        public static final int ssdk_alipay = 2131296360;
        public static final int ssdk_alipay_client_inavailable = 2131296361;
        public static final int ssdk_baidutieba = 2131296362;
        public static final int ssdk_baidutieba_client_inavailable = 2131296363;
        public static final int ssdk_douban = 2131296364;
        public static final int ssdk_dropbox = 2131296365;
        public static final int ssdk_email = 2131296366;
        public static final int ssdk_evernote = 2131296367;
        public static final int ssdk_facebook = 2131296368;
        public static final int ssdk_facebookmessenger = 2131296369;
        public static final int ssdk_facebookmessenger_client_inavailable = 2131296370;
        public static final int ssdk_flickr = 2131296371;
        public static final int ssdk_foursquare = 2131296372;
        public static final int ssdk_google_plus_client_inavailable = 2131296373;
        public static final int ssdk_googleplus = 2131296374;
        public static final int ssdk_instagram = 2131296375;
        public static final int ssdk_instagram_client_inavailable = 2131296376;
        public static final int ssdk_instapager_email_or_password_incorrect = 2131296377;
        public static final int ssdk_instapager_login_html = 2131296378;
        public static final int ssdk_instapaper = 2131296379;
        public static final int ssdk_instapaper_email = 2131296380;
        public static final int ssdk_instapaper_login = 2131296381;
        public static final int ssdk_instapaper_logining = 2131296382;
        public static final int ssdk_instapaper_pwd = 2131296383;
        public static final int ssdk_kaixin = 2131296384;
        public static final int ssdk_kakaostory = 2131296385;
        public static final int ssdk_kakaostory_client_inavailable = 2131296386;
        public static final int ssdk_kakaotalk = 2131296387;
        public static final int ssdk_kakaotalk_client_inavailable = 2131296388;
        public static final int ssdk_laiwang = 2131296389;
        public static final int ssdk_laiwang_client_inavailable = 2131296390;
        public static final int ssdk_laiwangmoments = 2131296391;
        public static final int ssdk_line = 2131296392;
        public static final int ssdk_line_client_inavailable = 2131296393;
        public static final int ssdk_linkedin = 2131296394;
        public static final int ssdk_mingdao = 2131296395;
        public static final int ssdk_mingdao_share_content = 2131296396;
        public static final int ssdk_neteasemicroblog = 2131296397;
        public static final int ssdk_oks_cancel = 2131296398;
        public static final int ssdk_oks_confirm = 2131296399;
        public static final int ssdk_oks_contacts = 2131296400;
        public static final int ssdk_oks_multi_share = 2131296401;
        public static final int ssdk_oks_pull_to_refresh = 2131296402;
        public static final int ssdk_oks_refreshing = 2131296403;
        public static final int ssdk_oks_release_to_refresh = 2131296404;
        public static final int ssdk_oks_share = 2131296405;
        public static final int ssdk_oks_share_canceled = 2131296406;
        public static final int ssdk_oks_share_completed = 2131296407;
        public static final int ssdk_oks_share_failed = 2131296408;
        public static final int ssdk_oks_sharing = 2131296409;
        public static final int ssdk_pinterest = 2131296410;
        public static final int ssdk_pinterest_client_inavailable = 2131296411;
        public static final int ssdk_pocket = 2131296412;
        public static final int ssdk_qq = 2131296413;
        public static final int ssdk_qq_client_inavailable = 2131296414;
        public static final int ssdk_qzone = 2131296415;
        public static final int ssdk_renren = 2131296416;
        public static final int ssdk_share_to_baidutieba = 2131296417;
        public static final int ssdk_share_to_mingdao = 2131296418;
        public static final int ssdk_share_to_qq = 2131296419;
        public static final int ssdk_share_to_qzone = 2131296420;
        public static final int ssdk_share_to_qzone_default = 2131296421;
        public static final int ssdk_shortmessage = 2131296422;
        public static final int ssdk_sinaweibo = 2131296423;
        public static final int ssdk_sohumicroblog = 2131296424;
        public static final int ssdk_sohusuishenkan = 2131296425;
        public static final int ssdk_tencentweibo = 2131296426;
        public static final int ssdk_tumblr = 2131296427;
        public static final int ssdk_twitter = 2131296428;
        public static final int ssdk_use_login_button = 2131296429;
        public static final int ssdk_vkontakte = 2131296430;
        public static final int ssdk_website = 2131296431;
        public static final int ssdk_wechat = 2131296432;
        public static final int ssdk_wechat_client_inavailable = 2131296433;
        public static final int ssdk_wechatfavorite = 2131296434;
        public static final int ssdk_wechatmoments = 2131296435;
        public static final int ssdk_weibo_oauth_regiseter = 2131296436;
        public static final int ssdk_weibo_upload_content = 2131296437;
        public static final int ssdk_whatsapp = 2131296438;
        public static final int ssdk_whatsapp_client_inavailable = 2131296439;
        public static final int ssdk_yixin = 2131296440;
        public static final int ssdk_yixin_client_inavailable = 2131296441;
        public static final int ssdk_yixinmoments = 2131296442;
        public static final int ssdk_youdao = 2131296443;
    }
}
