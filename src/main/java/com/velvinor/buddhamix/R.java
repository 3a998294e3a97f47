package com.velvinor.buddhamix;

public final class R {
    public static final class anim {
        public static final int selected=0x7f040000;
    }
    public static final class attr {
        public static final int campaignId=0x7f010001;
        public static final int refreshInterval=0x7f010002;
        public static final int testMode=0x7f010000;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int btn=0x7f020001;
        public static final int buy=0x7f020002;
        public static final int hl=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int logo=0x7f020005;
        public static final int other=0x7f020006;
        public static final int pause=0x7f020007;
        public static final int play=0x7f020008;
        public static final int progress_horizontal=0x7f020009;
        public static final int prothumb=0x7f02000a;
        public static final int skipb=0x7f02000b;
        public static final int skipf=0x7f02000c;
        public static final int splash_bg=0x7f02000d;
        public static final int splash_zen=0x7f02000e;
        public static final int splash_zen2=0x7f02000f;
        public static final int stop=0x7f020010;
    }
    public static final class id {
        public static final int about=0x7f080012;
        public static final int ad=0x7f080000;
        public static final int add=0x7f08000e;
        public static final int buy=0x7f080010;
        public static final int chapter=0x7f080005;
        public static final int currPostion=0x7f080004;
        public static final int download=0x7f080002;
        public static final int duration=0x7f080006;
        public static final int min=0x7f080007;
        public static final int other=0x7f080011;
        public static final int pause=0x7f08000a;
        public static final int playlist=0x7f080008;
        public static final int playnow=0x7f08000d;
        public static final int skipb=0x7f080009;
        public static final int skipf=0x7f08000c;
        public static final int stop=0x7f08000b;
        public static final int text1=0x7f08000f;
        public static final int title=0x7f080001;
        public static final int view=0x7f080003;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int download_layout=0x7f030001;
        public static final int main=0x7f030002;
        public static final int player_layout=0x7f030003;
        public static final int playlist_layout=0x7f030004;
        public static final int row_layout=0x7f030005;
        public static final int splash=0x7f030006;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class string {
        public static final int about_bottom=0x7f050004;
        public static final int about_top=0x7f050003;
        public static final int app_name=0x7f050001;
        public static final int audio_notification_message=0x7f050009;
        public static final int audio_notification_title=0x7f050008;
        public static final int hello=0x7f050000;
        public static final int help_desc=0x7f050007;
        public static final int menu_about=0x7f050002;
        public static final int menu_buy=0x7f050005;
        public static final int menu_other=0x7f050006;
        public static final int no_sd_card=0x7f05000a;
    }
    public static final class style {
        public static final int Lullabies_Theme=0x7f060001;
        public static final int SeekBar_Lullabies=0x7f060000;
    }
    public static final class styleable {
        public static final int[] com_android_adhubs_AdHubs={ 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int com_android_adhubs_AdHubs_campaignId=1;
        public static final int com_android_adhubs_AdHubs_refreshInterval=2;
        public static final int com_android_adhubs_AdHubs_testMode=0;
    }
}
