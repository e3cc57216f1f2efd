/*
 * Holds the settings for a PIN lockscreen, assembled through a chained Builder and frozen into
 * read-only properties when build() passes the builder to the constructor. The constructor copies
 * the builder's values once, so later builder calls do not change an instance already built. The
 * icon is skipped by Java serialization, so a deserialized configuration has a null appIcon.
 */
package com.veldaren.rocketl.lockscreen.newlockscreen.data

import android.graphics.Bitmap

import java.io.Serializable

class LockscreenConfiguration(builder: Builder) : Serializable {

    // Bitmap is not Serializable, so the icon is left out of serialization
    @Transient
    var appIcon: Bitmap? = null
        private set

    var title: String = ""
        private set
    /**
     * These initial values are always overwritten in init, so the effective default is the
     * Builder's, for example mode 0 rather than 1.
     */
    var mode: Int = 1
        private set
    var codeLength: Int = 4
        private set
    var errorVibration: Boolean = true
        private set
    var errorAnimation: Boolean = true
        private set
    var newCodeValidationTitle: String = ""
        private set
    var showAd: Boolean = true
        private set
    var appName: String = ""
        private set
    var useFingerprint: Boolean = false
        private set
    var newCodeValidation: Boolean = false
        private set

    /**
     * Copies each value by assignment, so the configuration and the builder share the same Bitmap
     * object.
     */
    init {
        builder.leftButton
        builder.nextButton
        useFingerprint = builder.useFingerprint
        title = builder.title
        mode = builder.mode
        codeLength = builder.codeLength
        errorVibration = builder.errorVibration
        errorAnimation = builder.errorAnimation
        newCodeValidation = builder.newCodeValidation
        newCodeValidationTitle = builder.newCodeValidationTitle
        showAd = builder.showAd
        appIcon = builder.appIcon
        appName = builder.appName
    }

    /**
     * Every setter stores its argument unchanged and returns this so calls can be chained; nothing
     * is validated, so a codeLength of 0 or below is stored as given.
     */
    class Builder {

        var leftButton: String = ""
            private set

        var nextButton: String = ""
            private set

        var useFingerprint: Boolean = false
            private set

        /**
         * Used as the prompt when setTitle is never called.
         */
        var title: String = "Input pin code or use fingerprint"
            private set

        /**
         * Stays 0 unless setMode is called, and the built configuration copies that 0 over its own
         * initial value of 1.
         */
        var mode: Int = 0
            private set

        var codeLength: Int = 4
            private set

        var errorVibration: Boolean = true
            private set

        var errorAnimation: Boolean = true
            private set

        var newCodeValidation: Boolean = false
            private set

        var newCodeValidationTitle: String = ""
            private set

        var showAd: Boolean = true
            private set

        var appIcon: Bitmap? = null
            private set

        var appName: String = ""
            private set

        fun setLeftButton(leftButton: String): Builder {
            this.leftButton = leftButton
            return this
        }

        fun setUseFingerprint(useFingerprint: Boolean): Builder {
            this.useFingerprint = useFingerprint
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMode(mode: Int): Builder {
            this.mode = mode
            return this
        }

        fun setCodeLength(codeLength: Int): Builder {
            this.codeLength = codeLength
            return this
        }

        fun setNewCodeValidation(newCodeValidation: Boolean): Builder {
            this.newCodeValidation = newCodeValidation
            return this
        }

        fun setNewCodeValidationTitle(newCodeValidationTitle: String): Builder {
            this.newCodeValidationTitle = newCodeValidationTitle
            return this
        }

        fun showAd(showAd: Boolean): Builder {
            this.showAd = showAd
            return this
        }

        /**
         * Passing null leaves the configuration without an icon.
         */
        fun setAppIcon(appIcon: Bitmap?): Builder {
            this.appIcon = appIcon
            return this
        }

        fun setAppName(name: String): Builder {
            this.appName = name
            return this
        }

        /**
         * Each call creates a new configuration from the builder's current values, so one builder
         * can produce several configurations.
         */
        fun build() : LockscreenConfiguration {
            return LockscreenConfiguration(this)
        }
    }
}
