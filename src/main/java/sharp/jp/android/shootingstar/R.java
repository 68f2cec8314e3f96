package sharp.jp.android.shootingstar;

public final class R {
    public static final class color {
        public static final int black=0x7f010000;
        public static final int white=0x7f010001;
    }
    public static final class drawable {
        public static final int banner=0x7f020000;
        public static final int border=0x7f020001;
        public static final int fboff=0x7f020002;
        public static final int fbon=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int set0=0x7f020005;
        public static final int set0_on=0x7f020006;
        public static final int set1=0x7f020007;
        public static final int set1_on=0x7f020008;
        public static final int tex0=0x7f020009;
        public static final int tex1=0x7f02000a;
        public static final int tex2=0x7f02000b;
        public static final int tex3=0x7f02000c;
        public static final int tex4=0x7f02000d;
        public static final int tex5=0x7f02000e;
        public static final int tex6=0x7f02000f;
        public static final int tex7=0x7f020010;
        public static final int tex8=0x7f020011;
        public static final int tex_clock_digi01_bg=0x7f020012;
        public static final int thumbs=0x7f020013;
        public static final int twno=0x7f020014;
        public static final int twoff=0x7f020015;
        public static final int twon=0x7f020016;
    }
    public static final class id {
        public static final int LinearLayoutbase=0x7f030000;
        public static final int editext01=0x7f030001;
        public static final int girl0=0x7f030002;
        public static final int girl1=0x7f030003;
        public static final int message=0x7f030004;
        public static final int twitButton=0x7f030005;
        public static final int twitcount=0x7f030006;
    }
    public static final class layout {
        public static final int activity_oauth=0x7f040000;
        public static final int customlist=0x7f040001;
        public static final int freeverdialog=0x7f040002;
        public static final int main1=0x7f040003;
        public static final int snspostactivity=0x7f040004;
    }
    public static final class string {
        public static final int app_description=0x7f050000;
        public static final int app_id=0x7f050001;
        public static final int app_name=0x7f050002;
        public static final int comment_hint=0x7f050003;
        public static final int consumer_key=0x7f050004;
        public static final int consumer_secret=0x7f050005;
        public static final int dialog_no=0x7f050006;
        public static final int dialog_yes=0x7f050007;
        public static final int fb_done=0x7f050008;
        public static final int fb_failure=0x7f050009;
        public static final int getoauth_error=0x7f05000a;
        public static final int getoauth_error_msg=0x7f05000b;
        public static final int girl_theme=0x7f05000c;
        public static final int goto_select=0x7f05000d;
        public static final int goto_shshow=0x7f05000e;
        public static final int goto_sns=0x7f05000f;
        public static final int net_error=0x7f050010;
        public static final int net_error_msg=0x7f050011;
        public static final int posttitle=0x7f050012;
        public static final int set_targetClass=0x7f050013;
        public static final int set_targetPackage=0x7f050014;
        public static final int setting_title=0x7f050015;
        public static final int sh_link=0x7f050016;
        public static final int sh_sns_ad=0x7f050017;
        public static final int sh_sns_pic_url=0x7f050018;
        public static final int start_appri_url_in_web=0x7f050019;
        public static final int start_makerappri_url=0x7f05001a;
        public static final int start_makerappri_url_in_googlepley=0x7f05001b;
        public static final int start_message=0x7f05001c;
        public static final int tw_callback_url=0x7f05001d;
        public static final int tw_done=0x7f05001e;
        public static final int tw_failure=0x7f05001f;
        public static final int tw_failure_dup=0x7f050020;
        public static final int tw_hash=0x7f050021;
        public static final int tweetovertext=0x7f050022;
        public static final int wall_settingsActivity=0x7f050023;
    }
    public static final class xml {
        public static final int settings=0x7f060000;
        public static final int wallpaper=0x7f060001;
    }
}
