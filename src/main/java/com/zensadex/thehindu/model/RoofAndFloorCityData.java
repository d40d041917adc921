package com.zensadex.thehindu.model;

/**
 * The city section response (citySection.php). Nothing reads its content.
 */
public class RoofAndFloorCityData {
}
