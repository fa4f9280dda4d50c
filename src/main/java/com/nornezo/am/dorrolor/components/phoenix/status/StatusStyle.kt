/*
 * Defines the colour pairs a status element can be drawn with, as a sealed hierarchy so that a
 * `when` over it can be exhaustive. Four families, Bold, Medium, List and Soft, each hold five
 * singleton objects whose background and text colours are fixed colour resource ids. Custom
 * instead carries two colour values chosen at runtime. Every subtype implements Parcelable by
 * hand. The singletons write one placeholder int and, when read back, return the existing object,
 * so identity survives a round trip; Custom writes its two colours and rebuilds a new, equal
 * instance.
 */
package com.nornezo.am.dorrolor.components.phoenix.status

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.nornezo.am.dorrolor.components.R

sealed class StatusStyle(open val backgroundColor: Int, open val textColor: Int) : Parcelable {
    /**
     * Each Bold style uses a _200 alert shade as its background, or surface_600 for Neutral, and
     * all but Warning put surface_100 text on it.
     */
    sealed class Bold(
            @ColorRes override val backgroundColor: Int,
            @ColorRes override val textColor: Int
    ) : StatusStyle(
            backgroundColor,
            textColor
    ) {
        object Success : Bold(R.color.ph_alert_success_200, R.color.ph_surface_100) {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> =
                object : Parcelable.Creator<Success> {
                    override fun createFromParcel(parcel: Parcel): Success {
                        // The int written by writeToParcel is read and discarded only to move the
                        // parcel position past it. Its value plays no part, because which
                        // singleton comes back is fixed by which CREATOR Android picked.
                        parcel.readInt()
                        // Returning the object itself rather than a new instance keeps reference
                        // equality. A restored Bold.Success is === Bold.Success, so `when`
                        // branches and == checks behave as they did before parcelling.
                        return Success
                    }

                    override fun newArray(size: Int): Array<Success?> {
                        // Used when a typed array of this style is read from a parcel; the slots
                        // start null and are then filled through createFromParcel.
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                // 0 means the parcelled form holds no file descriptors; only a single int is
                // written.
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Exactly one int is written, matching the single readInt in createFromParcel. If
                // one side changed that count without the other, every value read after this style
                // from the same parcel would be shifted.
                out.writeInt(1)
            }
        }

        /**
         * Inside StatusStyle and its families, the simple name Error resolves to these nested
         * objects rather than to kotlin.Error, so a reference meant for the standard type must be
         * fully qualified here.
         */
        object Error : Bold(R.color.ph_alert_error_200, R.color.ph_surface_100) {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> =
                object : Parcelable.Creator<Error> {
                    override fun createFromParcel(parcel: Parcel): Error {
                        parcel.readInt()
                        return Error
                    }

                    override fun newArray(size: Int): Array<Error?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * This is the only Bold style whose text is not surface_100: it puts warning_300 text on
         * the warning_200 fill.
         */
        object Warning : Bold(R.color.ph_alert_warning_200, R.color.ph_alert_warning_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Warning> =
                object : Parcelable.Creator<Warning> {
                    override fun createFromParcel(parcel: Parcel): Warning {
                        parcel.readInt()
                        return Warning
                    }

                    override fun newArray(size: Int): Array<Warning?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Information : Bold(R.color.ph_alert_information_200, R.color.ph_surface_100) {
            @JvmField
            val CREATOR: Parcelable.Creator<Information> =
                object : Parcelable.Creator<Information> {
                    override fun createFromParcel(parcel: Parcel): Information {
                        parcel.readInt()
                        return Information
                    }

                    override fun newArray(size: Int): Array<Information?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Neutral is the only Bold style whose fill is a surface shade rather than an alert shade.
         */
        object Neutral : Bold(R.color.ph_surface_600, R.color.ph_surface_100) {
            @JvmField
            val CREATOR: Parcelable.Creator<Neutral> =
                object : Parcelable.Creator<Neutral> {
                    override fun createFromParcel(parcel: Parcel): Neutral {
                        parcel.readInt()
                        return Neutral
                    }

                    override fun newArray(size: Int): Array<Neutral?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }
    }

    /**
     * Each Medium style pairs a _100 background with _300 text of the same alert colour, except
     * Neutral, which uses surface_100 and surface_600.
     */
    sealed class Medium(
            @ColorRes override val backgroundColor: Int,
            @ColorRes override val textColor: Int
    ) : StatusStyle(
            backgroundColor,
            textColor
    ) {
        object Success : Medium(R.color.ph_alert_success_100, R.color.ph_alert_success_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> =
                object : Parcelable.Creator<Success> {
                    override fun createFromParcel(parcel: Parcel): Success {
                        parcel.readInt()
                        return Success
                    }

                    override fun newArray(size: Int): Array<Success?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Error : Medium(R.color.ph_alert_error_100, R.color.ph_alert_error_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> =
                object : Parcelable.Creator<Error> {
                    override fun createFromParcel(parcel: Parcel): Error {
                        parcel.readInt()
                        return Error
                    }

                    override fun newArray(size: Int): Array<Error?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * The text shade warning_300 is the same one Bold.Warning uses, here set on a warning_100
         * fill.
         */
        object Warning : Medium(R.color.ph_alert_warning_100, R.color.ph_alert_warning_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Warning> =
                object : Parcelable.Creator<Warning> {
                    override fun createFromParcel(parcel: Parcel): Warning {
                        parcel.readInt()
                        return Warning
                    }

                    override fun newArray(size: Int): Array<Warning?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Information : Medium(R.color.ph_alert_information_100, R.color.ph_alert_information_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Information> =
                object : Parcelable.Creator<Information> {
                    override fun createFromParcel(parcel: Parcel): Information {
                        parcel.readInt()
                        return Information
                    }

                    override fun newArray(size: Int): Array<Information?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Swaps the two shades of Bold.Neutral: surface_600 text on a surface_100 fill instead of
         * surface_100 text on surface_600.
         */
        object Neutral : Medium(R.color.ph_surface_100, R.color.ph_surface_600) {
            @JvmField
            val CREATOR: Parcelable.Creator<Neutral> =
                object : Parcelable.Creator<Neutral> {
                    override fun createFromParcel(parcel: Parcel): Neutral {
                        parcel.readInt()
                        return Neutral
                    }

                    override fun newArray(size: Int): Array<Neutral?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }
    }

    /**
     * Within StatusStyle, List names this family and hides kotlin.collections.List, so a
     * collection type written here must be spelled out in full. Its five pairs are the same
     * resource ids as Medium's, one for one, so the two families can only be told apart by type.
     */
    sealed class List(
            @ColorRes override val backgroundColor: Int,
            @ColorRes override val textColor: Int
    ) : StatusStyle(
            backgroundColor,
            textColor
    ) {
        /**
         * List.Success and Medium.Success hold equal colour ids, yet they are distinct objects
         * compared by identity. List.Success == Medium.Success is therefore false, and a `when`
         * that should match both must list both.
         */
        object Success : List(R.color.ph_alert_success_100, R.color.ph_alert_success_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> =
                object : Parcelable.Creator<Success> {
                    override fun createFromParcel(parcel: Parcel): Success {
                        parcel.readInt()
                        return Success
                    }

                    override fun newArray(size: Int): Array<Success?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Error : List(R.color.ph_alert_error_100, R.color.ph_alert_error_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> =
                object : Parcelable.Creator<Error> {
                    override fun createFromParcel(parcel: Parcel): Error {
                        parcel.readInt()
                        return Error
                    }

                    override fun newArray(size: Int): Array<Error?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Warning : List(R.color.ph_alert_warning_100, R.color.ph_alert_warning_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Warning> =
                object : Parcelable.Creator<Warning> {
                    override fun createFromParcel(parcel: Parcel): Warning {
                        parcel.readInt()
                        return Warning
                    }

                    override fun newArray(size: Int): Array<Warning?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Information : List(R.color.ph_alert_information_100, R.color.ph_alert_information_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Information> =
                object : Parcelable.Creator<Information> {
                    override fun createFromParcel(parcel: Parcel): Information {
                        parcel.readInt()
                        return Information
                    }

                    override fun newArray(size: Int): Array<Information?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Neutral : List(R.color.ph_surface_100, R.color.ph_surface_600) {
            @JvmField
            val CREATOR: Parcelable.Creator<Neutral> =
                object : Parcelable.Creator<Neutral> {
                    override fun createFromParcel(parcel: Parcel): Neutral {
                        parcel.readInt()
                        return Neutral
                    }

                    override fun newArray(size: Int): Array<Neutral?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }
    }

    /**
     * Each Soft style uses ph_background as its background and carries the status colour in the
     * text instead. The text uses the _200 shade, except Warning (warning_300) and Neutral
     * (surface_600).
     */
    sealed class Soft(
            @ColorRes override val backgroundColor: Int,
            @ColorRes override val textColor: Int
    ) : StatusStyle(
            backgroundColor,
            textColor
    ) {
        object Success : Soft(R.color.ph_background, R.color.ph_alert_success_200) {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> =
                object : Parcelable.Creator<Success> {
                    override fun createFromParcel(parcel: Parcel): Success {
                        parcel.readInt()
                        return Success
                    }

                    override fun newArray(size: Int): Array<Success?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Error : Soft(R.color.ph_background, R.color.ph_alert_error_200) {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> =
                object : Parcelable.Creator<Error> {
                    override fun createFromParcel(parcel: Parcel): Error {
                        parcel.readInt()
                        return Error
                    }

                    override fun newArray(size: Int): Array<Error?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Every family that colours its text with the warning hue uses warning_300 for it: here
         * and in Bold, Medium and List.
         */
        object Warning : Soft(R.color.ph_background, R.color.ph_alert_warning_300) {
            @JvmField
            val CREATOR: Parcelable.Creator<Warning> =
                object : Parcelable.Creator<Warning> {
                    override fun createFromParcel(parcel: Parcel): Warning {
                        parcel.readInt()
                        return Warning
                    }

                    override fun newArray(size: Int): Array<Warning?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Information : Soft(R.color.ph_background, R.color.ph_alert_information_200) {
            @JvmField
            val CREATOR: Parcelable.Creator<Information> =
                object : Parcelable.Creator<Information> {
                    override fun createFromParcel(parcel: Parcel): Information {
                        parcel.readInt()
                        return Information
                    }

                    override fun newArray(size: Int): Array<Information?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Uses the same surface_600 text as Medium.Neutral and List.Neutral, but on ph_background
         * instead of surface_100.
         */
        object Neutral : Soft(R.color.ph_background, R.color.ph_surface_600) {
            @JvmField
            val CREATOR: Parcelable.Creator<Neutral> =
                object : Parcelable.Creator<Neutral> {
                    override fun createFromParcel(parcel: Parcel): Neutral {
                        parcel.readInt()
                        return Neutral
                    }

                    override fun newArray(size: Int): Array<Neutral?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }
    }

    data class Custom(
            @ColorInt override val backgroundColor: Int,
            @ColorInt override val textColor: Int
    ) : StatusStyle(
            backgroundColor,
            textColor
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Custom> =
                    object : Parcelable.Creator<Custom> {
                        // Kotlin evaluates arguments left to right, so the first readInt becomes
                        // backgroundColor and the second becomes textColor, matching
                        // writeToParcel's order. For example, Custom(10, 20) writes 10 then 20 and
                        // reads back as Custom(10, 20), equal to the original but a separate
                        // instance.
                        override fun createFromParcel(parcel: Parcel): Custom =
                                Custom(parcel.readInt(), parcel.readInt())

                        override fun newArray(size: Int): Array<Custom?> {
                            return arrayOfNulls(size)
                        }
                    }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This field order is the wire format: background first, then text. Swapping the order on
         * one side only would restore a Custom with its two colours exchanged.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(backgroundColor)
            out.writeInt(textColor)
        }
    }
}
