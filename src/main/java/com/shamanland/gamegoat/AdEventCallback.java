/*
 * Receives ad lifecycle notifications; only the reward event carries data, namely the reward plus
 * the ad unit id and ad format it came from.
 */
package com.shamanland.gamegoat;

public interface AdEventCallback {
  
  public void onAdClosed();
  
  public void onAdFailed();
  
  public void onAdClicked();
  
  public void onAdLoaded();
  
  public void onAdReward(AdReward reward, String adUnitId, String adFormat);
  
  public void onAdImpression();
  
}
