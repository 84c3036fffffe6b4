/*
 * Writes a CardGame into an Android Parcel and rebuilds it, keeping object identity through an
 * IdentityCollection. An instance already seen in the same pass is stored only as its key, and
 * reading that key returns the same object. The eight int fields are stored without names, so
 * write and read must keep the same field order. CREATOR starts a fresh IdentityCollection for
 * each parcel it reads.
 */
package com.rentetec.ygodeck.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardGame$$Parcelable implements Parcelable, ParcelWrapper<CardGame> {

    public static final Parcelable.Creator<CardGame$$Parcelable> CREATOR
            = new Parcelable.Creator<CardGame$$Parcelable>() {
        @Override public CardGame$$Parcelable createFromParcel(Parcel parcel) {
            return new CardGame$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public CardGame$$Parcelable[] newArray(int size) {
            return new CardGame$$Parcelable[size];
        }
    };

    private CardGame cardGame$$0;

    public CardGame$$Parcelable(CardGame cardGame$$2) {
        cardGame$$0 = cardGame$$2;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(cardGame$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CardGame cardGame$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(cardGame$$2);
        // If the same CardGame is written twice with one IdentityCollection, the second write
        // stores only its key, one int, instead of the key plus eight fields.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(cardGame$$2));
            // The fields are written in the order defend, level, position, attack, id, attribute,
            // counter, type, and read takes them back in exactly this order.
            parcel.writeInt(cardGame$$2.defend);
            parcel.writeInt(cardGame$$2.level);
            parcel.writeInt(cardGame$$2.mPosition);
            parcel.writeInt(cardGame$$2.attack);
            parcel.writeInt(cardGame$$2.id);
            parcel.writeInt(cardGame$$2.attribute);
            parcel.writeInt(cardGame$$2.counter);
            parcel.writeInt(cardGame$$2.type);
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public CardGame getParcel() {
        return cardGame$$0;
    }

    public static CardGame read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        CardGame cardGame$$2;
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled means this object is still being built
            // further up the call stack, so it cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            cardGame$$2 = (CardGame) identityMap.get(identity);
        } else {
            // The slot is reserved before the fields are read, so that a nested read of the same
            // key can detect the loop.
            int reservation = identityMap.reserve();
            cardGame$$2 = new CardGame();
            identityMap.put(reservation, cardGame$$2);
            cardGame$$2.defend = parcel.readInt();
            cardGame$$2.level = parcel.readInt();
            cardGame$$2.mPosition = parcel.readInt();
            cardGame$$2.attack = parcel.readInt();
            cardGame$$2.id = parcel.readInt();
            cardGame$$2.attribute = parcel.readInt();
            cardGame$$2.counter = parcel.readInt();
            cardGame$$2.type = parcel.readInt();
            identityMap.put(identity, cardGame$$2);
        }
        return cardGame$$2;
    }
}
