/*
 * Subclasses FileProvider and turns a File into a content Uri under one fixed authority string,
 * with the conversion left open to override.
 */
package com.albedor.android.mbanking.base.fileprovider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

open class UriProvider : FileProvider() {
    open fun getUriForFile(file: File, context: Context): Uri {
        return getUriForFile(context, "com.albedor.android.mbanking.base.fileprovider", file)
    }
}
