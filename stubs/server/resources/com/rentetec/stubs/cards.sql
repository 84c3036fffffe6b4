-- Stands in for the app's downloaded card data (ygo_data.db, attached by DbAdapter AS data).
-- StubServer runs this script with sqlite-jdbc to build the ygo_data.db it serves zipped as
-- ygo_data.{ver}.zip. Every card, pack and archetype here is made up for the stand-in.
-- Statements end with ";" at the end of a line (the app's own split rule, ";\s*\n").
-- Value scheme (the app's arrays card_color, card_type, card_attribute, filter_type2 label it):
--   color: 0 normal, 1 effect, 2 fusion, 3 ritual, 4 synchro, 5 xyz, 6 link, 7 spell, 8 trap, 9 skill
--   type : spells/traps 0 normal, 1 continuous, 2 counter, 3 equip, 4 field, 5 quick-play, 6 ritual;
--          monsters 9..35 = monster kind index
--   type2: bit mask, 0x01 tuner, 0x02 flip, 0x80 pendulum
--   attribute 0..6; level = level / rank / link rating; attack/defend -1 = "?"
--   link_marker bits 0..7 = up, up-right, right, down-right, down, down-left, left, up-left
--   ban_*: NULL not in that format, -1 not legal, 0 forbidden, 1 limited, 2 semi-limited, 3 unlimited
--   img: comma list of image ids (file <id>.jpg on the image host)

CREATE TABLE card (
  id INTEGER PRIMARY KEY, serial INTEGER, name TEXT, detail TEXT, color INTEGER, type INTEGER,
  type2 INTEGER, attribute INTEGER, level INTEGER, pendulum INTEGER, attack INTEGER, defend INTEGER,
  link_marker INTEGER, ban_tcg INTEGER, ban_ocg INTEGER, ban_spe INTEGER, ban_dli INTEGER,
  ban_rus INTEGER, chara TEXT, img TEXT, date_updated TEXT, wikia TEXT
);

CREATE TABLE pack (id INTEGER PRIMARY KEY, name TEXT, type TEXT, released_at TEXT);

CREATE TABLE card_pack (card INTEGER, pack INTEGER, rarity TEXT);

CREATE TABLE arche (id INTEGER PRIMARY KEY, name TEXT, keyword TEXT, status INTEGER);

CREATE TABLE info (key TEXT PRIMARY KEY, value TEXT);

CREATE TABLE card_img (id INTEGER PRIMARY KEY, img TEXT);

INSERT INTO card (id, serial, name, detail, color, type, type2, attribute, level, pendulum, attack, defend, link_marker,
  ban_tcg, ban_ocg, ban_spe, ban_dli, ban_rus, chara, img, date_updated, wikia) VALUES
-- normal monsters
(101, 91000101, 'Lanternkin Wick', 'A tiny flame that lives inside paper lanterns and hums when the wind is calm.', 0, 14, 0, 1, 2, NULL, 400, 300, NULL, 3, 3, 3, 3, 3, NULL, '5101', '2023-03-10 00:00:00', NULL),
(102, 91000102, 'Tidewright Cadet', 'A trainee of the harbor guild, still learning which lever raises the tide gate.', 0, 18, 0, 3, 3, NULL, 1100, 900, NULL, 3, 3, 3, 3, 3, NULL, '5102', '2023-07-21 00:00:00', NULL),
(103, 91000103, 'Mossgrove Sapling', 'A young tree spirit that sleeps through every season but spring.', 0, 19, 0, 2, 1, NULL, 100, 600, NULL, 3, 3, 3, 3, 3, NULL, '5103', '2024-02-02 00:00:00', NULL),
(104, 91000104, 'Drifting Paper Crane', 'Folded by a patient hand, it glides over rooftops carrying unsent letters.', 0, 28, 0, 5, 4, NULL, 1700, 1000, NULL, 3, 3, 3, 3, 3, NULL, '5104', '2023-07-21 00:00:00', NULL),
(105, 91000105, 'Basalt Tortoise', 'Its shell cooled from a river of molten stone a thousand years ago.', 0, 23, 0, 2, 5, NULL, 2000, 2300, NULL, 3, 3, 3, 3, 3, NULL, '5105', '2024-02-02 00:00:00', NULL),
-- effect monsters
(106, 91000106, 'Lanternkin Lamplighter', 'When this card is Normal Summoned: add 1 "Lanternkin" monster from your Deck to your hand, except "Lanternkin Lamplighter".', 1, 14, 0, 1, 4, NULL, 1600, 1200, NULL, 3, 3, 3, 3, NULL, NULL, '5106,5906', '2023-03-10 00:00:00', NULL),
(107, 91000107, 'Lanternkin Ember Sprite', 'If you control a "Lanternkin" monster, you can Special Summon this card from your hand.', 1, 21, 1, 4, 3, NULL, 1200, 400, NULL, 3, 3, 3, 3, NULL, NULL, '5107', '2023-03-10 00:00:00', NULL),
(108, 91000108, 'Lanternkin Beacon Keeper', 'Once per turn: you can target 1 "Lanternkin Wick" in your graveyard; add it to your hand.', 1, 14, 0, 1, 7, NULL, 2500, 2000, NULL, 3, 3, 3, 3, NULL, NULL, '5108', '2023-03-10 00:00:00', NULL),
(109, 91000109, 'Tidewright Diver', 'When this card destroys a monster by battle: draw 1 card.', 1, 18, 0, 3, 4, NULL, 1500, 1500, NULL, 3, 3, 3, 3, NULL, NULL, '5109', '2023-07-21 00:00:00', NULL),
(110, 91000110, 'Tidewright Harbor Crane', 'You can discard 1 card; add 1 "Tidewright" Spell from your Deck to your hand.', 1, 18, 0, 3, 6, NULL, 2200, 1800, NULL, 3, 3, 3, 3, NULL, NULL, '5110', '2023-07-21 00:00:00', NULL),
(111, 91000111, 'Tidewright Buoy', 'While this card is face-up, "Tidewright" monsters you control cannot be destroyed by card effects.', 1, 9, 1, 3, 2, NULL, 500, 1400, NULL, 3, 3, 3, 3, NULL, NULL, '5111', '2023-07-21 00:00:00', NULL),
(112, 91000112, 'Mossgrove Thornback', 'If this card is attacked, the attacking monster loses 500 ATK.', 1, 19, 0, 2, 4, NULL, 1800, 800, NULL, 3, 3, 3, 3, NULL, NULL, '5112', '2024-02-02 00:00:00', NULL),
(113, 91000113, 'Mossgrove Elder Oak', 'Cannot be Normal Summoned. Must be Special Summoned by banishing 3 "Mossgrove" monsters from your graveyard.', 1, 19, 0, 2, 8, NULL, 2800, 2600, NULL, 1, 2, 3, 1, NULL, NULL, '5113', '2024-02-02 00:00:00', NULL),
(114, 91000114, 'Clockmoth Tinker', 'When this card is Summoned: you can add 1 "Clockmoth" card from your Deck to your hand.|Once per turn: you can change the scale of this card to 5 until the End Phase.', 1, 17, 128, 5, 4, 2, 1400, 1000, NULL, 3, 3, 3, 3, NULL, NULL, '5114', datetime('now', '-3 days'), NULL),
(115, 91000115, 'Clockmoth Chronowing', 'Once per turn, during either player''s turn: you can return 1 card on the field to the hand.|"Clockmoth" monsters you control gain 300 ATK.', 1, 17, 128, 5, 6, 7, 2100, 1600, NULL, 3, 3, 3, 3, NULL, NULL, '5115', datetime('now', '-3 days'), NULL),
(116, 91000116, 'Clockmoth Pupa', 'FLIP: Special Summon 1 "Clockmoth" monster from your Deck in face-up Defense Position.', 1, 17, 2, 5, 1, NULL, 0, 200, NULL, 3, 3, 3, 3, NULL, NULL, '5116', datetime('now', '-3 days'), NULL),
(117, 91000117, 'Mirage Stalker', 'The ATK and DEF of this card are each equal to the number of cards in your hand x 600.', 1, 15, 0, 0, 4, NULL, -1, -1, NULL, 3, 3, 3, 3, NULL, NULL, '5117', '2024-09-13 00:00:00', NULL),
(118, 91000118, 'Wandering Ferryman', 'Once per turn: you can move 1 card from your graveyard to the bottom of your Deck, then draw 1 card.', 1, 29, 0, 0, 3, NULL, 1000, 1000, NULL, 1, 1, 3, 2, NULL, NULL, '5118', '2024-09-13 00:00:00', NULL),
(119, 91000119, 'Glasswing Messenger', 'When this card is sent to the graveyard: look at the top 3 cards of your Deck and put them back in any order.', 1, 17, 0, 5, 2, NULL, 800, 800, NULL, 2, 3, 3, 3, NULL, NULL, '5119', '2024-09-13 00:00:00', NULL),
(120, 91000120, 'Hollow Crown Wraith', 'When this card is Summoned: your opponent discards 2 random cards.', 1, 29, 0, 0, 4, NULL, 1900, 0, NULL, 0, 1, 0, 0, NULL, NULL, '5120', '2024-09-13 00:00:00', NULL),
-- ritual
(121, 91000121, 'Lanternkin High Lantern', 'You can Ritual Summon this card with "Lantern Rite". Your opponent cannot target other "Lanternkin" monsters you control.', 3, 14, 0, 1, 8, NULL, 3000, 2500, NULL, 3, 3, 3, 3, NULL, NULL, '5121', '2023-03-10 00:00:00', NULL),
-- fusion
(122, 91000122, 'Tidewright Dreadnought', '"Tidewright Harbor Crane" + 1 "Tidewright" monster. Cannot be destroyed by battle.', 2, 18, 0, 3, 8, NULL, 2900, 2400, NULL, 3, 3, 3, 3, NULL, NULL, '5122', '2023-07-21 00:00:00', NULL),
(123, 91000123, 'Mossgrove Briar Colossus', '2 "Mossgrove" monsters. Gains 200 ATK for each Plant card in your graveyard.', 2, 19, 0, 2, 7, NULL, 2600, 2200, NULL, 3, 3, 3, 3, NULL, NULL, '5123', '2024-02-02 00:00:00', NULL),
-- synchro
(124, 91000124, 'Lanternkin Solar Wyvern', '1 Tuner + 1+ non-Tuner monsters. Once per turn: you can destroy 1 Spell or Trap on the field.', 4, 13, 0, 1, 8, NULL, 2800, 2000, NULL, 3, 3, 3, 3, NULL, NULL, '5124', '2023-03-10 00:00:00', NULL),
(125, 91000125, 'Tidewright Stormbreaker', '1 Tuner + 1+ non-Tuner "Tidewright" monsters. Can attack twice each Battle Phase.', 4, 18, 0, 3, 6, NULL, 2300, 1500, NULL, 3, 3, 3, 3, NULL, NULL, '5125', '2023-07-21 00:00:00', NULL),
(126, 91000126, 'Clockmoth Pendulum Regent', '1 Tuner + 1+ non-Tuner monsters. If this card in the Monster Zone is destroyed: you can place it in your Pendulum Zone.|Once per turn: you can add 1 face-up "Clockmoth" monster from your Extra Deck to your hand.', 4, 17, 128, 5, 7, 5, 2500, 2100, NULL, 3, 3, 3, 3, NULL, NULL, '5126', datetime('now', '-3 days'), NULL),
-- xyz
(127, 91000127, 'Tidewright Anchor Titan', '2 Level 4 monsters. Once per turn: you can detach 1 material; negate the effects of 1 face-up monster your opponent controls.', 5, 18, 0, 3, 4, NULL, 2500, 2000, NULL, 3, 3, 3, 3, NULL, NULL, '5127', '2023-07-21 00:00:00', NULL),
(128, 91000128, 'Mossgrove Canopy Warden', '2 Level 4 Plant monsters. Once per turn: you can detach 1 material; gain 1000 LP.', 5, 19, 0, 2, 4, NULL, 2000, 2600, NULL, 3, 3, 3, 3, NULL, NULL, '5128', '2024-02-02 00:00:00', NULL),
(129, 91000129, 'Drifting Origami Phoenix', '2 Level 3 monsters. If this card would be destroyed, you can detach 1 material instead.', 5, 28, 0, 4, 3, NULL, 1800, 1200, NULL, 3, 3, 3, 3, NULL, NULL, '5129', '2024-09-13 00:00:00', NULL),
-- link (defend NULL)
(130, 91000130, 'Lanternkin Sky Lattice', '2 "Lanternkin" monsters. Monsters this card points to gain 500 ATK.', 6, 14, 0, 1, 2, NULL, 1500, NULL, 40, 3, 3, 3, 3, NULL, NULL, '5130', '2023-03-10 00:00:00', NULL),
(131, 91000131, 'Tidewright Relay Node', '2+ Machine monsters. Once per turn: you can Special Summon 1 "Tidewright" monster from your graveyard to a zone this card points to.', 6, 18, 0, 3, 3, NULL, 2300, NULL, 84, 3, 3, 3, 3, NULL, NULL, '5131', '2023-07-21 00:00:00', NULL),
(132, 91000132, 'Circuit Lynx', '1 Level 4 or lower monster. Cannot be used as material the turn it is Summoned.', 6, 31, 0, 0, 1, NULL, 800, NULL, 16, 3, 3, 3, 3, NULL, NULL, '5132', '2024-09-13 00:00:00', NULL),
(133, 91000133, 'Mosaic Archive Dragon', '3+ Effect Monsters. Once per turn: you can shuffle 1 card from any graveyard into the Deck; draw 1 card.', 6, 13, 0, 0, 4, NULL, 2700, NULL, 57, 0, 0, 3, 1, NULL, NULL, '5133', '2024-09-13 00:00:00', NULL),
-- spells
(134, 91000134, 'Lanternkin Festival', 'All "Lanternkin" monsters on the field gain 300 ATK. Once per turn: you can add 1 "Lanternkin Wick" from your Deck to your hand.', 7, 4, 0, 7, NULL, NULL, NULL, NULL, NULL, 3, 3, 3, 3, NULL, NULL, '5134', '2023-03-10 00:00:00', NULL),
(135, 91000135, 'Borrowed Spark', 'Draw 2 cards, then discard 1 card.', 7, 0, 0, 7, NULL, NULL, NULL, NULL, NULL, 1, 1, 2, 1, 3, NULL, '5135', '2024-09-13 00:00:00', NULL),
(136, 91000136, 'Quiet Harbor', 'Each time a "Tidewright" monster is Summoned: gain 300 LP.', 7, 1, 0, 7, NULL, NULL, NULL, NULL, NULL, 3, 3, 3, 3, NULL, NULL, '5136', '2023-07-21 00:00:00', NULL),
(137, 91000137, 'Tidal Reckoning', 'Return all face-up monsters your opponent controls with ATK less than the ATK of a "Tidewright" monster you control to the hand.', 7, 5, 0, 7, NULL, NULL, NULL, NULL, NULL, 3, 3, 3, 3, NULL, NULL, '5137', '2023-07-21 00:00:00', NULL),
(138, 91000138, 'Graft of Moss', 'Equip only to a Plant monster. It gains 700 DEF and cannot be targeted by Trap effects.', 7, 3, 0, 7, NULL, NULL, NULL, NULL, NULL, 3, 3, 3, 3, NULL, NULL, '5138', '2024-02-02 00:00:00', NULL),
(139, 91000139, 'Lantern Rite', 'Used to Ritual Summon "Lanternkin High Lantern". You must also Tribute monsters whose total Levels equal 8 or more.', 7, 6, 0, 7, NULL, NULL, NULL, NULL, NULL, 3, 3, 3, 3, NULL, NULL, '5139', '2023-03-10 00:00:00', NULL),
(140, 91000140, 'Card of Second Thoughts', 'Shuffle your hand into the Deck, then draw the same number of cards plus 1.', 7, 0, 0, 7, NULL, NULL, NULL, NULL, NULL, 0, 0, 0, 0, NULL, NULL, '5140', '2024-09-13 00:00:00', NULL),
-- traps
(141, 91000141, 'Rust Snare', 'When an opponent''s monster declares an attack: change it to Defense Position.', 8, 0, 0, 8, NULL, NULL, NULL, NULL, NULL, 3, 3, 3, 3, 3, NULL, '5141', '2023-07-21 00:00:00', NULL),
(142, 91000142, 'Lock of Brambles', 'Monsters your opponent controls cannot change their battle positions. "Mossgrove" monsters cannot be destroyed by battle.', 8, 1, 0, 8, NULL, NULL, NULL, NULL, NULL, 3, 3, 3, 3, NULL, NULL, '5142', '2024-02-02 00:00:00', NULL),
(143, 91000143, 'Counterwind Seal', 'When a Spell Card is activated: pay 1000 LP; negate the activation and destroy it.', 8, 2, 0, 8, NULL, NULL, NULL, NULL, NULL, 2, 2, 3, 2, NULL, NULL, '5143', '2024-09-13 00:00:00', NULL),
(144, 91000144, 'Mirror of Second Chances', 'When a monster you control is destroyed by battle: Special Summon it from your graveyard.', 8, 0, 0, 8, NULL, NULL, NULL, NULL, NULL, 1, 3, 1, 1, NULL, NULL, '5144', datetime('now', '-3 days'), NULL),
-- skills (speed format only)
(145, 91000145, 'Harbor Master''s Ledger', 'Your "Tidewright" monsters gain 200 ATK during your turn.|At the start of the duel, place 1 "Quiet Harbor" from outside your Deck face-up in your Spell Zone.', 9, 0, 0, 0, NULL, NULL, NULL, NULL, NULL, -1, -1, 3, 3, NULL, 'Captain Ilse', '5145', '2024-09-13 00:00:00', NULL),
(146, 91000146, 'Night Market Bargain', 'Once per duel you may trade 1 card in your hand for a random card from your Deck.|Once per duel, during your Main Phase.', 9, 0, 0, 0, NULL, NULL, NULL, NULL, NULL, -1, NULL, 3, 3, NULL, 'Merchant Orrin', '5146', datetime('now', '-3 days'), NULL);

INSERT INTO pack (id, name, type, released_at) VALUES
(1, 'Lanternkin Starter Deck', 'Starter', '2023-03-10'),
(2, 'Tides of Brass', 'Booster', '2023-07-21'),
(3, 'Mossgrove Chronicles', 'Booster', '2024-02-02'),
(4, 'Clockwork Dusk', 'Booster', '2024-09-13'),
(5, 'Night Market Promo', 'Promo', '2025-01-05');

INSERT INTO card_pack (card, pack, rarity) VALUES
(101, 1, 'Common'), (106, 1, 'Super Rare'), (107, 1, 'Common'), (108, 1, 'Rare'), (121, 1, 'Ultra Rare'),
(124, 1, 'Ultra Rare'), (130, 1, 'Super Rare'), (134, 1, 'Common'), (139, 1, 'Common'), (135, 1, 'Common'),
(102, 2, 'Common'), (104, 2, 'Common'), (109, 2, 'Common'), (110, 2, 'Rare'), (111, 2, 'Common'),
(122, 2, 'Ultra Rare'), (125, 2, 'Super Rare'), (127, 2, 'Secret Rare'), (131, 2, 'Super Rare'),
(136, 2, 'Common'), (137, 2, 'Rare'), (141, 2, 'Common'),
(103, 3, 'Common'), (105, 3, 'Common'), (112, 3, 'Common'), (113, 3, 'Secret Rare'), (123, 3, 'Ultra Rare'),
(128, 3, 'Super Rare'), (138, 3, 'Common'), (142, 3, 'Rare'),
(114, 4, 'Super Rare'), (115, 4, 'Ultra Rare'), (116, 4, 'Common'), (117, 4, 'Rare'), (118, 4, 'Common'),
(119, 4, 'Common'), (120, 4, 'Secret Rare'), (126, 4, 'Ultra Rare'), (129, 4, 'Rare'), (132, 4, 'Common'),
(133, 4, 'Secret Rare'), (140, 4, 'Rare'), (143, 4, 'Common'), (144, 4, 'Super Rare'),
(145, 5, 'Ultra Rare'), (146, 5, 'Ultra Rare'), (135, 5, 'Rare'), (106, 5, 'Secret Rare');

INSERT INTO arche (id, name, keyword, status) VALUES
(1, 'Lanternkin', 'Lanternkin,Lantern Rite', 0),
(2, 'Tidewright', 'Tidewright,Quiet Harbor', 0),
(3, 'Mossgrove', 'Mossgrove,Graft of Moss', 0),
(4, 'Clockmoth', 'Clockmoth', 0),
(5, 'Origami', 'Paper Crane,Origami', 0),
(6, 'Unreleased Sketches', 'Sketch', 1);

INSERT INTO card_img (id, img) VALUES
(108, '5908'),
(122, '5922');

INSERT INTO info (key, value) VALUES
('banlistDate', '2025-04-01'),
('dbUpdatedAt', datetime('now'));

-- The app deletes a ygo_data.db smaller than 1,000,000 bytes: pad it.
CREATE TABLE filler (id INTEGER PRIMARY KEY, data BLOB);

INSERT INTO filler (id, data) VALUES (1, zeroblob(1100000));

PRAGMA user_version = 100;
