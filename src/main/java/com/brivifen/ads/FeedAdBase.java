package com.brivifen.ads;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

/** Mi 信息流广告的内部实现 */
public abstract class FeedAdBase extends BaseAdHandler implements MMAdFeed.FeedAdListener 
{
	
}
