/*
 * Parcelable screen arguments made of a title and an analyze type. The users list is never written
 * to the parcel, so it comes back null after a round trip.
 */
package ui.home.userlist

import android.os.Parcel
import android.os.Parcelable
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

data class UserListArguments
constructor(
    val title: String,
    val analyzeType: Int,
) : Parcelable {
    // Because it is declared in the body, the generated equals and copy leave it out.
    var users: List<UserInfo>? = null

    override fun describeContents(): Int = 0

    // the analyze type is written by its name
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The title is written first and the analyze type second, which is the order
        // createFromParcel reads them in.
        out.writeString(title)
        // Must stay the inverse of AnalyzeTypes.valueOf used in createFromParcel.
        out.writeString(AnalyzeTypes.name(analyzeType))
    }

    override fun hashCode(): Int = title.hashCode() * 31 + AnalyzeTypes.ordinal(analyzeType)

    override fun toString(): String =
        "UserListArguments(title=$title, analyzeType=${AnalyzeTypes.toString(analyzeType)})"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserListArguments> = object : Parcelable.Creator<UserListArguments> {
            // If the title string is missing, the !! throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel): UserListArguments =
                UserListArguments(parcel.readString()!!, AnalyzeTypes.valueOf(parcel.readString()))

            override fun newArray(size: Int): Array<UserListArguments?> = arrayOfNulls(size)
        }
    }
}
