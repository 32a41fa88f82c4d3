/*
 * Connects the Binder stub to MusicService: the stub's onTransact calls these three methods, and
 * each passes its argument straight to the service, so all bound clients share one player.
 */
package taltenor.play.com.bom.audio;

import music.aidl.MusicServiceStub;

/**
 * MusicService's binder: each IMusicService call goes to the service.
 */
class MusicBinder extends MusicServiceStub {
    final MusicService service;

    MusicBinder(MusicService service) {
        this.service = service;
    }

    @Override
    public void playMusic(int resId) {
        service.playMusic(resId);
    }

    @Override
    public void setVolume(int volume) {
        service.setVolume(volume);
    }

    @Override
    public int getStatus() {
        return service.getStatus();
    }
}
