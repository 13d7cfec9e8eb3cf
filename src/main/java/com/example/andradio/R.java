package com.example.andradio;

public final class R
{
	private R()
	{
	}

	public static final class anim
	{
		public static int button_press = 2130771992;
		public static int button_release = 2130771993;
		public static int equalizer_bar = 2130771998;
		public static int now_playing_pulse = 2130772015;
		public static int pulse = 2130772016;

		private anim()
		{
		}
	}

	public static final class animator
	{
		public static int button_state_list_anim = 2130837504;
		public static int button_state_list_anim_subtle = 2130837505;

		private animator()
		{
		}
	}

	public static final class color
	{
		public static int accent = 2131099673;
		public static int accent_neon = 2131099676;
		public static int accent_orange = 2131099677;
		public static int accent_pink = 2131099678;
		public static int background_end = 2131099681;
		public static int background_start = 2131099686;
		public static int black = 2131099687;
		public static int button_tonal = 2131099700;
		public static int colorAccent = 2131099707;
		public static int colorBackground = 2131099708;
		public static int colorPrimary = 2131099709;
		public static int colorPrimaryDark = 2131099710;
		public static int colorSecondary = 2131099711;
		public static int control_card_background = 2131099723;
		public static int error = 2131099766;
		public static int genre_text_color = 2131099779;
		public static int gradient_overlay_end = 2131099780;
		public static int gradient_overlay_start = 2131099781;
		public static int playing_indicator_color = 2131100438;
		public static int primary = 2131100439;
		public static int primary_button = 2131100440;
		public static int primary_dark = 2131100441;
		public static int purple_200 = 2131100450;
		public static int purple_500 = 2131100451;
		public static int purple_700 = 2131100452;
		public static int secondary_button = 2131100455;
		public static int station_alt_end = 2131100460;
		public static int station_alt_start = 2131100461;
		public static int station_name_color = 2131100462;
		public static int station_primary_end = 2131100463;
		public static int station_primary_start = 2131100464;
		public static int teal_200 = 2131100471;
		public static int teal_700 = 2131100472;
		public static int text_primary = 2131100473;
		public static int text_secondary = 2131100474;
		public static int transparent = 2131100477;
		public static int white = 2131100478;
		public static int white_20 = 2131100479;
		public static int white_60 = 2131100480;
		public static int white_70 = 2131100481;
		public static int white_80 = 2131100482;

		private color()
		{
		}
	}

	public static final class dimen
	{
		public static int spacing_large = 2131166009;
		public static int spacing_medium = 2131166010;
		public static int spacing_small = 2131166011;
		public static int spacing_xlarge = 2131166012;
		public static int station_item_spacing = 2131166013;
		public static int text_size_body = 2131166014;
		public static int text_size_caption = 2131166015;
		public static int text_size_subtitle = 2131166016;
		public static int text_size_title = 2131166017;
		public static int toolbar_elevation = 2131166018;

		private dimen()
		{
		}
	}

	public static final class drawable
	{
		public static int circular_button_background = 2131230852;
		public static int circular_button_background_accent = 2131230853;
		public static int circular_button_background_transparent = 2131230854;
		public static int controls_background = 2131230874;
		public static int equalizer_bar1_gradient = 2131230880;
		public static int equalizer_bar2_gradient = 2131230881;
		public static int equalizer_bar3_gradient = 2131230882;
		public static int equalizer_bar4_gradient = 2131230883;
		public static int gradient_background = 2131230965;
		public static int ic_back = 2131230967;
		public static int ic_launcher_background = 2131230977;
		public static int ic_launcher_foreground = 2131230978;
		public static int ic_next = 2131230986;
		public static int ic_pause = 2131230987;
		public static int ic_play = 2131230988;
		public static int ic_previous = 2131230989;
		public static int ic_radio_placeholder = 2131230990;
		public static int ic_skip_next = 2131230992;
		public static int ic_skip_previous = 2131230993;
		public static int now_playing_background = 2131231075;
		public static int player_controls_background = 2131231076;
		public static int playing_indicator_background = 2131231077;
		public static int station_item_background = 2131231078;
		public static int station_item_background_alt = 2131231079;
		public static int station_logo_overlay = 2131231080;
		public static int toolbar_background = 2131231082;

		private drawable()
		{
		}
	}

	public static final class id
	{
		public static int adDivider = 2131361860;
		public static int adSeparatorSpace = 2131361861;
		public static int adView = 2131361862;
		public static int adViewContainer = 2131361863;
		public static int appBarLayout = 2131361873;
		public static int bar1 = 2131361881;
		public static int bar2 = 2131361882;
		public static int bar3 = 2131361883;
		public static int bar4 = 2131361884;
		public static int equalizer = 2131361969;
		public static int logoCard = 2131362081;
		public static int nextButton = 2131362151;
		public static int nowPlayingBar = 2131362158;
		public static int nowPlayingText = 2131362159;
		public static int playPauseButton = 2131362191;
		public static int playerControlsContainer = 2131362192;
		public static int playingIndicator = 2131362193;
		public static int previousButton = 2131362198;
		public static int progressBar = 2131362199;
		public static int stationLogo = 2131362265;
		public static int stationName = 2131362266;
		public static int stationsRecyclerView = 2131362267;
		public static int toolbar = 2131362310;

		private id()
		{
		}
	}

	public static final class layout
	{
		public static int activity_main = 2131558428;
		public static int activity_radio_detail = 2131558429;
		public static int equalizer_view = 2131558449;
		public static int item_radio_station = 2131558462;
		public static int layout_banner_ad = 2131558463;
		public static int now_playing_bar = 2131558530;

		private layout()
		{
		}
	}

	public static final class mipmap
	{
		public static int ic_launcher = 2131689472;
		public static int ic_launcher_foreground = 2131689473;
		public static int ic_launcher_round = 2131689474;

		private mipmap()
		{
		}
	}

	public static final class string
	{
		public static int admob_app_id = 2131820571;
		public static int app_name = 2131820573;
		public static int back = 2131820576;
		public static int banner_ad_unit_id = 2131820577;
		public static int cancel = 2131820591;
		public static int enable = 2131820616;
		public static int exit = 2131820619;
		public static int exit_dialog_message_not_playing = 2131820620;
		public static int exit_dialog_message_playing = 2131820621;
		public static int exit_dialog_title = 2131820622;
		public static int keep_playing = 2131820685;
		public static int next_station = 2131820795;
		public static int not_now = 2131820796;
		public static int notification_background_message = 2131820797;
		public static int notification_permission_message = 2131820798;
		public static int notification_permission_required = 2131820799;
		public static int notification_permission_title = 2131820800;
		public static int now_playing = 2131820804;
		public static int play_pause = 2131820817;
		public static int previous_station = 2131820818;
		public static int station_logo = 2131820832;
		public static int stop_and_exit = 2131820834;

		private string()
		{
		}
	}

	public static final class style
	{
		public static int AlertDialogBodyStyle = 2131886082;
		public static int AlertDialogTheme = 2131886083;
		public static int AlertDialogTitleStyle = 2131886084;
		public static int CustomToolbarStyle = 2131886373;
		public static int PlayerControlButton = 2131886440;
		public static int PlayerControlButton_Primary = 2131886441;
		public static int PlayerControlButton_Secondary = 2131886442;
		public static int RoundedImageView = 2131886443;
		public static int ShapeAppearanceOverlay_App_CornerSize12Dp = 2131886504;
		public static int Theme_AndRadio = 2131886649;
		public static int ToolbarTitleStyle = 2131886867;

		private style()
		{
		}
	}

	public static final class xml
	{
		public static int backup_rules = 2132017152;
		public static int data_extraction_rules = 2132017153;

		private xml()
		{
		}
	}
}
