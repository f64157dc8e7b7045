package com.bravetec.android.jokertv;

public final class R {

    public static final class anim {
        public static final int jokeranimation = 2130968576;
    }

    public static final class attr {
        public static final int metaButtonBarButtonStyle = 2130771969;
        public static final int metaButtonBarStyle = 2130771968;
    }

    public static final class color {
        public static final int black_overlay = 2131099648;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
        public static final int award_text_size = 2131165186;
    }

    public static final class drawable {
        public static final int awardback = 2130837504;
        public static final int backactive = 2130837505;
        public static final int background = 2130837506;
        public static final int backinactive = 2130837507;
        public static final int basvuruformu = 2130837508;
        public static final int erdiyapim = 2130837509;
        public static final int failuredialogshape = 2130837510;
        public static final int ic_launcher = 2130837511;
        public static final int infoareashape = 2130837512;
        public static final int infoitem = 2130837513;
        public static final int jitem = 2130837514;
        public static final int jokeritem = 2130837515;
        public static final int jokerlogo = 2130837516;
        public static final int musicbutton = 2130837517;
        public static final int musicoff = 2130837518;
        public static final int musicon = 2130837519;
        public static final int nasil = 2130837520;
        public static final int pitem = 2130837521;
        public static final int questionareashape = 2130837522;
        public static final int rightanswerreashape = 2130837523;
        public static final int statusbarbg = 2130837524;
        public static final int successbuttonback = 2130837525;
        public static final int successdialogshape = 2130837526;
        public static final int uye_girisi = 2130837527;
        public static final int wronganswerreashape = 2130837528;
    }

    public static final class id {
        public static final int action_settings = 2131427375;
        public static final int answerArea1 = 2131427362;
        public static final int answerArea2 = 2131427363;
        public static final int answerArea3 = 2131427364;
        public static final int answerArea4 = 2131427365;
        public static final int award1 = 2131427344;
        public static final int award10 = 2131427353;
        public static final int award2 = 2131427345;
        public static final int award3 = 2131427346;
        public static final int award4 = 2131427347;
        public static final int award5 = 2131427348;
        public static final int award6 = 2131427349;
        public static final int award7 = 2131427350;
        public static final int award8 = 2131427351;
        public static final int award9 = 2131427352;
        public static final int awardsHolder = 2131427343;
        public static final int buttonMusic = 2131427329;
        public static final int centerImage = 2131427330;
        public static final int container = 2131427328;
        public static final int currentAwardTextView = 2131427356;
        public static final int erdilink = 2131427374;
        public static final int gameStartButton = 2131427371;
        public static final int howToPlay = 2131427372;
        public static final int informationArea = 2131427354;
        public static final int joker1 = 2131427333;
        public static final int joker10 = 2131427342;
        public static final int joker2 = 2131427334;
        public static final int joker3 = 2131427335;
        public static final int joker4 = 2131427336;
        public static final int joker5 = 2131427337;
        public static final int joker6 = 2131427338;
        public static final int joker7 = 2131427339;
        public static final int joker8 = 2131427340;
        public static final int joker9 = 2131427341;
        public static final int jokerCountTextView = 2131427355;
        public static final int jokersHolder = 2131427332;
        public static final int layoutHolder = 2131427370;
        public static final int logoView = 2131427369;
        public static final int nasil = 2131427373;
        public static final int okDialogButton = 2131427368;
        public static final int pointTextView = 2131427367;
        public static final int questionArea = 2131427361;
        public static final int questionCountArea = 2131427360;
        public static final int questionDurationArea = 2131427358;
        public static final int questionDurationHolder = 2131427357;
        public static final int questionHolder = 2131427359;
        public static final int someView = 2131427331;
        public static final int titleTextView = 2131427366;
    }

    public static final class layout {
        public static final int activity_joker_tv_main = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int dialogview = 2130903042;
        public static final int fragment_joker_tv_main = 2130903043;
    }

    public static final class menu {
        public static final int joker_tv_main = 2131361792;
    }

    public static final class raw {
        public static final int awardfall = 2131034112;
        public static final int awardrise = 2131034113;
        public static final int finalaward = 2131034114;
        public static final int fonmusic = 2131034115;
        public static final int iflas = 2131034116;
        public static final int jeneric = 2131034117;
        public static final int jokerbump = 2131034118;
        public static final int jokerdelete = 2131034119;
        public static final int jokerfall = 2131034120;
        public static final int questionback = 2131034121;
        public static final int questioncomes = 2131034122;
        public static final int rightanswer = 2131034123;
        public static final int timeshorting = 2131034124;
        public static final int wronganswer = 2131034125;
    }

    public static final class string {
        public static final int action_settings = 2131230722;
        public static final int app_name = 2131230720;
        public static final int dummy_button = 2131230724;
        public static final int dummy_content = 2131230725;
        public static final int hello_world = 2131230721;
        public static final int title_activity_main = 2131230723;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int ButtonBar = 2131296259;
        public static final int ButtonBarButton = 2131296260;
        public static final int FullscreenActionBarStyle = 2131296261;
        public static final int FullscreenTheme = 2131296258;
    }

    public static final class styleable {
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
        public static final int[] ButtonBarContainerTheme = {com.bravetec.android.jokertv.R.attr.metaButtonBarStyle, com.bravetec.android.jokertv.R.attr.metaButtonBarButtonStyle};
    }
}
