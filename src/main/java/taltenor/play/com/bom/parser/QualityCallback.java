/*
 * Receives each connection quality change that QualityChangeListener forwards from the library.
 */
package taltenor.play.com.bom.parser;

public interface QualityCallback {
    void onQualityChanged(com.facebook.network.connectionclass.ConnectionQuality quality);
}
