/*
 * Lets Android pass a Player through a Parcel by writing its fields in one fixed order and reading
 * them back in that same order. The order is the identity int first, then decks, hands, lp,
 * extras, the fields array, graves, ids, sides and removes. Each collection is a size int, or -1
 * for null, followed by its elements. One IdentityCollection is threaded through every nested
 * CardGame$$Parcelable call, so an object already written appears again only as its key, and on
 * read that key resolves to the same instance. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, so keys are only meaningful within one parcel.
 */
package com.rentetec.ygodeck.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one Player so it can be handed to Android as a Parcelable and unwrapped again through
 * getParcel.
 */
public class Player$$Parcelable
		implements Parcelable, ParcelWrapper<com.rentetec.ygodeck.model.Player>
{

	/**
	 * The wrapped player, set by the constructor and read by both writeToParcel and getParcel.
	 */
	private com.rentetec.ygodeck.model.Player player$$0;

	public Player$$Parcelable(com.rentetec.ygodeck.model.Player player$$2) {
		player$$0 = player$$2;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		// A new identity map per top-level write means keys restart for every parcel, matching the
		// new map that CREATOR uses on read.
		write(player$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Every value written here must be read back by read in exactly this sequence, so any field
	 * added, removed or reordered has to change both methods together.
	 */
	public static void write(com.rentetec.ygodeck.model.Player object$$0, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
		// In this code a key of -1 means the Player has not been written yet with this map.
		int identity$$0 = identityMap$$0.getKey(object$$0);
		// A Player seen before is written as its key alone and none of its fields, so an object
		// reachable twice is not written twice.
		if (identity$$0 != -1) {
			parcel$$0.writeInt(identity$$0);
			return;
		} else {
			// put records the Player and returns its new key, which is written ahead of the fields
			// so read can register the instance under it.
			parcel$$0.writeInt(identityMap$$0.put(object$$0));
		}
		// A null list is written as -1 and an empty list as 0, which lets read restore null and
		// empty distinctly.
		if (object$$0.mDecks == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(object$$0.mDecks.size());
			for (com.rentetec.ygodeck.model.CardGame cardgame$$0 : object$$0.mDecks) {
				// Cards go through the same identity map, so a CardGame held in two lists is
				// written in full once and as a key afterwards.
				com.rentetec.ygodeck.model.CardGame$$Parcelable.write(cardgame$$0, parcel$$0, flags, identityMap$$0);
			}
		}
		if (object$$0.mHands == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(object$$0.mHands.size());
			for (com.rentetec.ygodeck.model.CardGame cardgame$$1 : object$$0.mHands) {
				com.rentetec.ygodeck.model.CardGame$$Parcelable.write(cardgame$$1, parcel$$0, flags, identityMap$$0);
			}
		}
		// lp sits between hands and extras in the stream, and read takes it from that same
		// position.
		parcel$$0.writeInt(object$$0.lp);
		if (object$$0.mExtras == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(object$$0.mExtras.size());
			for (com.rentetec.ygodeck.model.CardGame cardgame$$2 : object$$0.mExtras) {
				com.rentetec.ygodeck.model.CardGame$$Parcelable.write(cardgame$$2, parcel$$0, flags, identityMap$$0);
			}
		}
		if (object$$0.mFields == null) {
			parcel$$0.writeInt(-1);
		} else {
			// The array is written as its length, then each slot as its own size-prefixed list or
			// -1. For example, 15 slots with two cards in slot 0 give 15, 2, card, card, then -1
			// fourteen times.
			parcel$$0.writeInt(object$$0.mFields.length);
			for (java.util.List<com.rentetec.ygodeck.model.CardGame> lCardGame$$0 : object$$0.mFields) {
				if (lCardGame$$0 == null) {
					parcel$$0.writeInt(-1);
				} else {
					parcel$$0.writeInt(lCardGame$$0.size());
					for (com.rentetec.ygodeck.model.CardGame cardgame$$3 : lCardGame$$0) {
						com.rentetec.ygodeck.model.CardGame$$Parcelable.write(cardgame$$3, parcel$$0, flags, identityMap$$0);
					}
				}
			}
		}
		if (object$$0.mGraves == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(object$$0.mGraves.size());
			for (com.rentetec.ygodeck.model.CardGame cardgame$$4 : object$$0.mGraves) {
				com.rentetec.ygodeck.model.CardGame$$Parcelable.write(cardgame$$4, parcel$$0, flags, identityMap$$0);
			}
		}
		if (object$$0.mIds == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(object$$0.mIds.size());
			for (Integer integer$$0 : object$$0.mIds) {
				// Each Integer needs a marker because the value itself could be -1: null is
				// written as -1, otherwise 1 is followed by the value.
				if (integer$$0 == null) {
					parcel$$0.writeInt(-1);
				} else {
					parcel$$0.writeInt(1);
					parcel$$0.writeInt(integer$$0.intValue());
				}
			}
		}
		if (object$$0.mSides == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(object$$0.mSides.size());
			for (com.rentetec.ygodeck.model.CardGame cardgame$$5 : object$$0.mSides) {
				com.rentetec.ygodeck.model.CardGame$$Parcelable.write(cardgame$$5, parcel$$0, flags, identityMap$$0);
			}
		}
		if (object$$0.mRemoves == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(object$$0.mRemoves.size());
			for (com.rentetec.ygodeck.model.CardGame cardgame$$6 : object$$0.mRemoves) {
				com.rentetec.ygodeck.model.CardGame$$Parcelable.write(cardgame$$6, parcel$$0, flags, identityMap$$0);
			}
		}
	}

	@Override
	public int describeContents() {
		// 0 reports that the parcel carries no special objects such as file descriptors.
		return 0;
	}

	@Override
	public com.rentetec.ygodeck.model.Player getParcel() {
		return player$$0;
	}

	/**
	 * Android looks up this static field by name when it rebuilds a Player$$Parcelable from a
	 * parcel.
	 */
	public static final Parcelable.Creator<Player$$Parcelable> CREATOR = new Parcelable.Creator<Player$$Parcelable>() {

		@Override
		public com.rentetec.ygodeck.model.Player$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
			return new com.rentetec.ygodeck.model.Player$$Parcelable(read(parcel$$1, new IdentityCollection()));
		}

		@Override
		public com.rentetec.ygodeck.model.Player$$Parcelable[] newArray(int size) {
			return new com.rentetec.ygodeck.model.Player$$Parcelable[size];
		}
	};

	/**
	 * Mirrors write step by step, rebuilding lists as ArrayList, the ids as a HashSet and the
	 * fields as a plain List array, whatever types were written.
	 */
	public static com.rentetec.ygodeck.model.Player read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$2.readInt();
		// A key already in the map refers back to an object from earlier in this parcel, so that
		// instance is returned instead of reading fields.
		if (identityMap$$1.containsKey(identity$$1)) {
			// A key that is still reserved belongs to an object whose read has not finished, and
			// this code aborts on it with ParcelerRuntimeException.
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.rentetec.ygodeck.model.Player) identityMap$$1.get(identity$$1);
		}
		// The empty Player is registered in the map before any of its fields are read.
		int reservation$$0 = identityMap$$1.reserve();
		com.rentetec.ygodeck.model.Player player$$1 = new com.rentetec.ygodeck.model.Player();
		identityMap$$1.put(reservation$$0, player$$1);
		java.util.ArrayList<com.rentetec.ygodeck.model.CardGame> arraylist$$0;
		int int$$1 = parcel$$2.readInt();
		// A negative count restores null, while 0 gives an empty list.
		if (int$$1 < 0) {
			arraylist$$0 = null;
		} else {
			arraylist$$0 = new java.util.ArrayList<com.rentetec.ygodeck.model.CardGame>(int$$1);
			for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
				com.rentetec.ygodeck.model.CardGame cardGame$$0;
				cardGame$$0 = com.rentetec.ygodeck.model.CardGame$$Parcelable.read(parcel$$2, identityMap$$1);
				arraylist$$0.add(cardGame$$0);
			}
		}
		player$$1.mDecks = arraylist$$0;
		java.util.ArrayList<com.rentetec.ygodeck.model.CardGame> arraylist$$1;
		int int$$3 = parcel$$2.readInt();
		if (int$$3 < 0) {
			arraylist$$1 = null;
		} else {
			arraylist$$1 = new java.util.ArrayList<com.rentetec.ygodeck.model.CardGame>(int$$3);
			for (int int$$2 = 0; int$$2 < int$$3; int$$2++) {
				com.rentetec.ygodeck.model.CardGame cardGame$$1;
				cardGame$$1 = com.rentetec.ygodeck.model.CardGame$$Parcelable.read(parcel$$2, identityMap$$1);
				arraylist$$1.add(cardGame$$1);
			}
		}
		player$$1.mHands = arraylist$$1;
		player$$1.lp = parcel$$2.readInt();
		java.util.ArrayList<com.rentetec.ygodeck.model.CardGame> arraylist$$2;
		int int$$5 = parcel$$2.readInt();
		if (int$$5 < 0) {
			arraylist$$2 = null;
		} else {
			arraylist$$2 = new java.util.ArrayList<com.rentetec.ygodeck.model.CardGame>(int$$5);
			for (int int$$4 = 0; int$$4 < int$$5; int$$4++) {
				com.rentetec.ygodeck.model.CardGame cardGame$$2;
				cardGame$$2 = com.rentetec.ygodeck.model.CardGame$$Parcelable.read(parcel$$2, identityMap$$1);
				arraylist$$2.add(cardGame$$2);
			}
		}
		player$$1.mExtras = arraylist$$2;
		java.util.List<com.rentetec.ygodeck.model.CardGame>[] listarray$$0;
		int int$$7 = parcel$$2.readInt();
		if (int$$7 < 0) {
			listarray$$0 = null;
		} else {
			// The raw List array is created with the written length, and each slot is filled with
			// its own list or null.
			listarray$$0 = new java.util.List[int$$7];
			for (int int$$6 = 0; int$$6 < int$$7; int$$6++) {
				java.util.ArrayList<com.rentetec.ygodeck.model.CardGame> arraylist$$3;
				int int$$9 = parcel$$2.readInt();
				if (int$$9 < 0) {
					arraylist$$3 = null;
				} else {
					arraylist$$3 = new java.util.ArrayList<com.rentetec.ygodeck.model.CardGame>(int$$9);
					for (int int$$8 = 0; int$$8 < int$$9; int$$8++) {
						com.rentetec.ygodeck.model.CardGame cardGame$$3;
						cardGame$$3 = com.rentetec.ygodeck.model.CardGame$$Parcelable.read(parcel$$2, identityMap$$1);
						arraylist$$3.add(cardGame$$3);
					}
				}
				listarray$$0[int$$6] = arraylist$$3;
			}
		}
		player$$1.mFields = listarray$$0;
		java.util.ArrayList<com.rentetec.ygodeck.model.CardGame> arraylist$$4;
		int int$$11 = parcel$$2.readInt();
		if (int$$11 < 0) {
			arraylist$$4 = null;
		} else {
			arraylist$$4 = new java.util.ArrayList<com.rentetec.ygodeck.model.CardGame>(int$$11);
			for (int int$$10 = 0; int$$10 < int$$11; int$$10++) {
				com.rentetec.ygodeck.model.CardGame cardGame$$4;
				cardGame$$4 = com.rentetec.ygodeck.model.CardGame$$Parcelable.read(parcel$$2, identityMap$$1);
				arraylist$$4.add(cardGame$$4);
			}
		}
		player$$1.mGraves = arraylist$$4;
		java.util.HashSet<Integer> hashset$$0;
		int int$$13 = parcel$$2.readInt();
		if (int$$13 < 0) {
			hashset$$0 = null;
		} else {
			hashset$$0 = new java.util.HashSet<Integer>(int$$13);
			for (int int$$12 = 0; int$$12 < int$$13; int$$12++) {
				Integer integer$$1 = null;
				// A marker of 0 or above means a value follows; -1 leaves the element null.
				if (parcel$$2.readInt() >= 0) {
					integer$$1 = parcel$$2.readInt();
				}
				hashset$$0.add(integer$$1);
			}
		}
		player$$1.mIds = hashset$$0;
		java.util.ArrayList<com.rentetec.ygodeck.model.CardGame> arraylist$$5;
		int int$$15 = parcel$$2.readInt();
		if (int$$15 < 0) {
			arraylist$$5 = null;
		} else {
			arraylist$$5 = new java.util.ArrayList<com.rentetec.ygodeck.model.CardGame>(int$$15);
			for (int int$$14 = 0; int$$14 < int$$15; int$$14++) {
				com.rentetec.ygodeck.model.CardGame cardGame$$5;
				cardGame$$5 = com.rentetec.ygodeck.model.CardGame$$Parcelable.read(parcel$$2, identityMap$$1);
				arraylist$$5.add(cardGame$$5);
			}
		}
		player$$1.mSides = arraylist$$5;
		java.util.ArrayList<com.rentetec.ygodeck.model.CardGame> arraylist$$6;
		int int$$17 = parcel$$2.readInt();
		if (int$$17 < 0) {
			arraylist$$6 = null;
		} else {
			arraylist$$6 = new java.util.ArrayList<com.rentetec.ygodeck.model.CardGame>(int$$17);
			for (int int$$16 = 0; int$$16 < int$$17; int$$16++) {
				com.rentetec.ygodeck.model.CardGame cardGame$$6;
				cardGame$$6 = com.rentetec.ygodeck.model.CardGame$$Parcelable.read(parcel$$2, identityMap$$1);
				arraylist$$6.add(cardGame$$6);
			}
		}
		player$$1.mRemoves = arraylist$$6;
		// Storing the Player under the key taken from the parcel lets later references carrying
		// that key resolve to this instance.
		identityMap$$1.put(identity$$1, player$$1);
		return player$$1;
	}
}
