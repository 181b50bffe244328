package com.example.administrator.privacypolicy;

public final class R {
	public static final class style {  
	    
	    public static final int SampleTheme_Light = 0x7f060002;  
	}
	public static final class string {
		public static final int app_name = 0x7f050000;
	}
	public static final class layout {
		public static final int activity_main = 0x7f040000;
		public static final int activity_privacy_policy = 0x7f040001;
		public static final int activity_terms = 0x7f040002;
		public static final int dialog_privacy_show = 0x7f040003;
	}
	public static final class id {
		public static final int btn_agree = 0x7f030000;
		public static final int btn_disagree = 0x7f030001;
		public static final int button = 0x7f030002;
		public static final int imageView7 = 0x7f030003;
		public static final int layout_terms_title = 0x7f030004;
		public static final int ll_btn_bottom = 0x7f030005;
		public static final int text_privacy_title = 0x7f030007;
		public static final int tv_content = 0x7f030008;
		public static final int tv_title = 0x7f030009;
		public static final int web_view_container = 0x7f03000a;
	}
	public static final class drawable {
		public static final int button_shape = 0x7f020000;
		public static final int button_shape_2 = 0x7f020001;
		public static final int dialog_privacy_shape = 0x7f020002;
		public static final int img = 0x7f020003;
	}
	public static final class color {
		
		public static final int colorAccent = 0x7f010000;
	
		public static final int colorBlue = 0x7f010001;
		
		public static final int colorPrimary = 0x7f010002;
		public static final int colorPrimaryDark = 0x7f010003;
	}
}
