package com.brarefen.ar.hindu.controllers.views.blowup;

public interface BlowUpListener {
    void onElementClicked(int index);
}
