package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider, so that its files (downloaded APKs, pictures) can be handed to other apps.
 */
public class VipGiftFileProvider extends FileProvider {
}
