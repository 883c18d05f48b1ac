package com.dormevik.app.core.impl;

/**
 * Listener receiving a service type change, a text change and a search request.
 */
public interface ServicesTransformer {
    void onServiceTypeChanged(int serviceType);

    void onTextChanged(String s);

    void onSearch();
}
