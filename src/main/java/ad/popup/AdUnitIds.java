/*
 * Hands out ad unit id strings. Some getters return a fixed string, others add a random numeric
 * suffix so repeated calls spread across numbered variants, and the ByConfig getters choose the
 * variant set from SdkConfig's interstitialMode, read at call time. Nothing is kept between calls,
 * and each random draw builds a fresh Random.
 */
package ad.popup;

import java.util.Random;

public class AdUnitIds{

	public static String getTriangleAdId(){
		// nextInt(3) gives 0 to 2, so adding 1 yields suffix 1, 2 or 3 with equal odds; a draw of
		// 2 returns "nextstep_triangle_3".
		return "nextstep_triangle_" + (new Random().nextInt(3)+1);
	}
	
	public static String getCloseButtonAdId(){
		return "nextstep_button_close_" +  (new Random().nextInt(3)+1);
	}

	public static String getNativeUnit2Id(){
		return "nextstep_native_unit_2";
	}

	public static String getPortraitInterstitialRandom2Id(){
		// nextInt(2)+1 limits the suffix to 1 or 2, so p_i_3 is never returned here.
		return "nextstep_interstitial_p_i_" + (new Random().nextInt(2)+1);
	}

	public static String getPortraitInterstitial3Id(){
		return "nextstep_interstitial_p_i_3";
	}

	public static String getPortraitInterstitialRandom3Id(){
		return "nextstep_interstitial_p_i_" + (new Random().nextInt(3)+1);
	}

	public static String getPortraitInterstitial4Id(){
		return "nextstep_interstitial_p_i_4";
	}

    /**
     * Returns the same string as getPortraitInterstitial4Id, so callers of either method reach one
     * unit.
     */
    public static String getPortraitInterstitialAlt4Id(){
        return "nextstep_interstitial_p_i_4";
    }

	public static String getLandscapeInterstitialRandom2Id(){
		return "nextstep_interstitial_l_i_" + (new Random().nextInt(2)+1);
	}

	public static String getLandscapeInterstitial3Id(){
		return "nextstep_interstitial_l_i_3";
	}

	public static String getLandscapeInterstitial4Id(){
		return "nextstep_interstitial_l_i_4";
	}

	public static String getLandscapeInterstitialRandom3Id(){
		return "nextstep_interstitial_l_i_" + (new Random().nextInt(3)+1);
	}

    /**
     * Returns the same string as getLandscapeInterstitial4Id.
     */
    public static String getLandscapeInterstitialAlt4Id(){
        return "nextstep_interstitial_l_i_4";
    }

	// portrait interstitial id for the configured mode, null for an unknown mode
	public static String getPortraitInterstitialByConfig(){
		String unitID = null;
		// Modes 0 and 1 both draw suffix 1 to 3, mode 2 pins suffix 3, and mode 3 draws 1 or 2.
		// Because the mode is read on every call, a change in SdkConfig applies to the next
		// request.
		switch( SdkConfig.getInstance().interstitialMode ){
		case 0:
			unitID = "nextstep_interstitial_p_i_" + (new Random().nextInt(3)+1);
			break;
		case 1:
			unitID = "nextstep_interstitial_p_i_" + (new Random().nextInt(3)+1);
			break;
		case 2:
			unitID = "nextstep_interstitial_p_i_3";
			break;
		case 3:
			unitID = "nextstep_interstitial_p_i_" + (new Random().nextInt(2)+1);
			break;
		}
		return unitID;
	}


	// only mode 0 has this unit, other modes give null
	public static String getPortraitInterstitial4ByConfig(){
		String unitID = null;
		// Together with getPortraitInterstitialByConfig, mode 0 can reach all four portrait
		// variants, p_i_1 to p_i_4.
		switch( SdkConfig.getInstance().interstitialMode ){
		case 0:
			unitID = "nextstep_interstitial_p_i_4";
			break;
		}
		return unitID;
	}

	// landscape interstitial id for the configured mode, null for an unknown mode
	public static String getLandscapeInterstitialByConfig(){
		String unitID = null;
		// Uses the same mode-to-suffix mapping as the portrait version, with the l_i_ prefix; for
		// example, mode 2 gives "nextstep_interstitial_l_i_3".
		switch( SdkConfig.getInstance().interstitialMode ){
		case 0:
			unitID = "nextstep_interstitial_l_i_" + (new Random().nextInt(3)+1);
			break;
		case 1:
			unitID = "nextstep_interstitial_l_i_" + (new Random().nextInt(3)+1);
			break;
		case 2:
			unitID = "nextstep_interstitial_l_i_3";
			break;
		case 3:
			unitID = "nextstep_interstitial_l_i_" + (new Random().nextInt(2)+1);
			break;
		}
		return unitID;
	}
	
	// only mode 0 has this unit, other modes give null
	public static String getLandscapeInterstitial4ByConfig(){
		String unitID = null;
		switch( SdkConfig.getInstance().interstitialMode ){
		case 0:
			unitID = "nextstep_interstitial_l_i_4";
			break;
		}
		return unitID;
	}
		
	/**
	 * This getter and the ones after it return one constant each, with no random draw and no
	 * dependence on the configured mode.
	 */
	public static String getBannerId(){
		return "nextstep_banner_1";
	}
	
	public static String getNativeUnit1Id(){
		return "nextstep_native_unit_1";
	}
	
	public static String getInterstitialNoImageId(){
		return "nextstep_interstitial_no_image";
	}
	
	public static String getPortraitFacebookInterstitialId(){
		return "nextstep_interstitial_p_fb_2";
	}
	
	public static String getLandscapeFacebookInterstitialId(){
		return "nextstep_interstitial_l_fb";
	}
	
	public static String getFacebookBannerId(){
		return "nextstep_banner_fb";
	}
	
	public static String getExitNoAdId(){
		return "nextstep_exit_noad_1";
	}

	public static String getExitLandscapeSmallId(){
		return "nextstep_exit_l_s_1";
	}
	
	public static String getExitLandscapePortraitId(){
		return "nextstep_exit_l_p_1";
	}
	
	public static String getExitLandscapeLargeId(){
		return "nextstep_exit_l_l_1";
	}

	public static String getExitPortraitPortraitId(){
		return "nextstep_exit_p_p_1";
	}

	public static String getExitPortraitSmallId(){
		return "nextstep_exit_p_s_1";
	}
	
	public static String getExitPortraitLargeId(){
		return "nextstep_exit_p_l_1";
	}

}
