/*
 * Keeps per-device game progress and per-user daily counters and flags in key-value preferences
 * through SPUtils. Most keys join a prefix, a user id and today's date as yyyyMMdd, so a new
 * calendar day reads a fresh key and starts from the default without any reset step. Getters
 * return defaults when a key is missing: 5 energy, 1 PK time, 0 for counts and false for flags.
 * Add and sub methods read a value and then write it back, with no locking between the two calls.
 * getCard calls removeCard to drop an expired card together with today's card reward keys.
 */
package com.pritania.cache.user;

import android.text.TextUtils;

import com.pritania.cache.score.SpScore;
import com.pritania.model.bean.UserBean;
import com.pritania.model.bean.UserCard;
import com.pritania.util.DateUtil;
import com.pritania.util.JsonUtil;
import com.pritania.util.SPUtils;
import com.pritania.util.StringUtil;

import java.util.Date;

public class UserInfo {

    /*游戏闯关等级*/
    public static int getGameLevel(){
        // The key is a fixed string with no user id or day, so progress is shared by every account
        // on the device.
        return (int) SPUtils.get("game_level",0);
    }

    public static int getGameLevelDetail(int level){
        // The level number is appended to the key, so level 3 reads "game_level_detail3"; a level
        // never written returns 0.
        return (int)SPUtils.get("game_level_detail"+level,0);
    }

    public static void setGameLevel(int level){
        // Level only moves forward: an equal or lower value is ignored, so replaying an earlier
        // stage never lowers progress. clearGameLevel is the one path here that lowers it.
        if(getGameLevel()>=level){
            return;
        }
        SPUtils.put("game_level",level);
    }

    public static void setGameLevelDetail(int level,int levelDetail){
        // Applies the same forward-only rule to each level: if level 3 holds 4, (3, 2) is ignored
        // and (3, 6) stores 6.
        if(getGameLevelDetail(level)>=levelDetail){
            return;
        }
        SPUtils.put("game_level_detail"+level,levelDetail);

    }

    /*答题游戏体力*/
    public static int getAnswerEnergy(String uId) {
        // Because the date is part of the key, energy returns to 5 on a new day; for example, with
        // no key yet today this returns 5.
        String day = DateUtil.format("yyyyMMdd", new Date());
        return (int) SPUtils.get(StringUtil.append("answer_energy_", uId, day), 5);
    }

    public static void addAnswerEnergy(String uId, int num){
        String day = DateUtil.format("yyyyMMdd", new Date());
        // The amount is added to the current value, including the default, so adding 2 on a fresh
        // day stores 7. Unlike subAnswerEnergy, the result has no floor.
        SPUtils.put(StringUtil.append("answer_energy_", uId, day), getAnswerEnergy(uId) + num);
    }

    public static void updateAnswerEnergy(String uId){
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Sets today's answer energy back to 5 whatever it held.
        SPUtils.put(StringUtil.append("answer_energy_", uId, day), 5);
    }


    /*答题游戏使用一次体力*/
    public static int subAnswerEnergy(String uId){
        String day = DateUtil.format("yyyyMMdd", new Date());
        String key = StringUtil.append("answer_energy_", uId, day);
        // The value is read through getAnswerEnergy, so an unused day starts from 5 and one use
        // stores 4.
        int energy =  getAnswerEnergy(uId);

        int cur;
        // Energy never goes below zero: 1 becomes 0, and 0 stays 0 but is still written. The new
        // value is returned so the caller can test it directly.
        if(energy>=1){
            cur = energy -1;
        }else{
            cur = 0;
        }
        SPUtils.put(key, cur);
        return cur;
    }

    /*闯关游戏体力*/
    public static int getGameEnergy(String uId) {
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Uses a "game_energy_" prefix, separate from answer energy, so the two pools never affect
        // each other.
        return (int) SPUtils.get(StringUtil.append("game_energy_", uId, day), 5);
    }

    public static void addGameEnergy(String uId, int num){
        String day = DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(StringUtil.append("game_energy_", uId, day), getGameEnergy(uId) + num);
    }



    /*闯关游戏使用体力*/
    public static int subGameEnergy(String uId){
        String day = DateUtil.format("yyyyMMdd", new Date());
        String key = StringUtil.append("game_energy_", uId, day);
        int energy =  getGameEnergy(uId);

        int cur;
        if(energy>=1){
            cur = energy -1;
        }else{
            cur = 0;
        }
        SPUtils.put(key, cur);
        return cur;
    }



    /*点击前往领取游戏已领取次数*/
    public static int getGameEnergyTimes(String uId) {
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Counts today's taps for this user, starting at 0 each day.
        return (int) SPUtils.get(StringUtil.append("ge_time_", uId, day), 0);
    }

    /*点击前往领取游戏记录*/
    public static void addGetGameEnergyTimes(String uId){
        int num = getGameEnergyTimes(uId);
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Raises today's tap count by one over the value just read.
        SPUtils.put(StringUtil.append("ge_time_", uId, day), (num+1));

    }


    public static int getPkTimes() {
        // Without a login this returns 0, which is below the default of 1 that a logged-in user
        // gets on a new day.
        if (!SpUser.checkLogin()) return 0;
        String day = DateUtil.format("yyyyMMdd", new Date());
        return (int) SPUtils.get(StringUtil.append("pk_times_",SpUser.getUserInfo().getId(), day), 1);
    }

    public static void addPkTimes() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        // getPkTimes checks the login again and reads the same key, so the stored value becomes
        // the current count plus one.
        SPUtils.put(StringUtil.append("pk_times_",SpUser.getUserInfo().getId(), day), UserInfo.getPkTimes() + 1);
    }

    public static void subPkTimes() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        String key = StringUtil.append("pk_times_",SpUser.getUserInfo().getId(), day);
        int times = UserInfo.getPkTimes() - 1;
        // Clamped so that subtracting from 0 stores 0 rather than -1.
        SPUtils.put(key, times < 0 ? 0 : times);
    }

    public static void setUser(UserBean.User user){
        // Saves the user as JSON under the single key "user"; no method here reads that key back.
        SPUtils.put("user", JsonUtil.obj2Json(user));
    }

    public static int getCoin() {
        // The coin balance comes from SpScore and is cut to an int with intValue.
        return SpScore.getScore().intValue();
    }

    public static int getActive() {
        // Keyed by user id plus "_active" with no date, so this value carries over across days.
        // There is no login check, so a user must be present.
        return (int) SPUtils.get(SpUser.getUserInfo().getId() + "_active", 0);
    }

    public static void saveActive(int num) {
        SPUtils.put(SpUser.getUserInfo().getId() + "_active", num);
    }

    public static void setCard(UserCard card) {
        // The save time is stamped first; getCard later rejects a card whose stamp is later than
        // the current clock.
        card.setModifyDate(System.currentTimeMillis());
        SPUtils.put(SpUser.getUserInfo().getId() + "card", JsonUtil.obj2Json(card));
    }

    public static void removeCard() {
        String uid = SpUser.getUserInfo().getId();
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Removes the card and only today's five card-related keys; keys from earlier days stay in
        // storage.
        SPUtils.remove(uid + "card");
        SPUtils.remove(StringUtil.append("sign_card_reward", uid, day));
        SPUtils.remove(StringUtil.append("share_card", uid, day));
        SPUtils.remove(StringUtil.append("share_card_reward", uid, day));
        SPUtils.remove(StringUtil.append("video_card_times", uid, day));
        SPUtils.remove(StringUtil.append("video_card_reward", uid, day));
    }

    public static UserCard getCard() {
        String json = (String) SPUtils.get(SpUser.getUserInfo().getId() + "card", "");
        // A missing key reads as "" and returns null.
        if (TextUtils.isEmpty(json)) return null;
        UserCard card = null;
        try {
            card = JsonUtil.json2Bean(json, UserCard.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (card == null) return null;
        // An expiry time earlier than now clears the card and today's card keys, so callers see no
        // card.
        if (card.getExpireDate().getTime() < System.currentTimeMillis()) {
            removeCard();
            return null;
        }
        // A modify stamp later than now means the clock reads earlier than when setCard ran; the
        // card is dropped in the same way.
        if (card.getModifyDate() > System.currentTimeMillis()) {
            removeCard();
            return null;
        }
        return card;
    }

    public static boolean isCardShared() {
        if (!SpUser.checkLogin()) return false;
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Daily flag that defaults to false; shareCard sets it, and removeCard clears today's
        // value.
        return (boolean) SPUtils.get(StringUtil.append("share_card", SpUser.getUserInfo().getId(), day), false);
    }

    public static void shareCard() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(StringUtil.append("share_card", SpUser.getUserInfo().getId(), day), true);
    }

    public static boolean isRewardCardShare() {
        if (!SpUser.checkLogin()) return false;
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Records whether today's share reward was given, kept apart from the share flag itself.
        return (boolean) SPUtils.get(StringUtil.append("share_card_reward", SpUser.getUserInfo().getId(), day), false);
    }

    public static void rewardCardShare() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(StringUtil.append("share_card_reward", SpUser.getUserInfo().getId(), day), true);
    }

    public static boolean isRewardCardSign() {
        if (!SpUser.checkLogin()) return false;
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Daily flag for the sign-in card reward, also cleared by removeCard.
        return (boolean) SPUtils.get(StringUtil.append("sign_card_reward", SpUser.getUserInfo().getId(), day), false);
    }

    public static void rewardCardSign() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(StringUtil.append("sign_card_reward", SpUser.getUserInfo().getId(), day), true);
    }

    public static boolean isRewardCardVideo() {
        if (!SpUser.checkLogin()) return false;
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Daily flag for the video card reward, kept apart from the video count.
        return (boolean) SPUtils.get(StringUtil.append("video_card_reward", SpUser.getUserInfo().getId(), day), false);
    }

    public static void rewardCardVideo() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(StringUtil.append("video_card_reward", SpUser.getUserInfo().getId(), day), true);
    }

    public static void addCardVideoTimes() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        String key = StringUtil.append("video_card_times", SpUser.getUserInfo().getId(), day);
        // Reads the raw key with a default of 0 instead of calling getCardVideoTimes, so the first
        // increment of a day stores 1.
        SPUtils.put(key, (int) SPUtils.get(key, 0) + 1);
    }

    public static int getCardVideoTimes() {
        if (!SpUser.checkLogin()) return 0;
        String day = DateUtil.format("yyyyMMdd", new Date());
        return (int) SPUtils.get(StringUtil.append("video_card_times", SpUser.getUserInfo().getId(), day), 0);
    }
    
    


    public static boolean isRewardMineVideo() {
        if (!SpUser.checkLogin()) return false;
        String day = DateUtil.format("yyyyMMdd", new Date());
        // The "video_mine" keys are separate from the card video keys, so the two rewards are
        // tracked on their own.
        return (boolean) SPUtils.get(StringUtil.append("video_mine_reward", SpUser.getUserInfo().getId(), day), false);
    }

    public static void rewardMineVideo() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(StringUtil.append("video_mine_reward", SpUser.getUserInfo().getId(), day), true);
    }

    public static void addMineVideoTimes() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        String key = StringUtil.append("video_mine_times", SpUser.getUserInfo().getId(), day);
        SPUtils.put(key, (int) SPUtils.get(key, 0) + 1);
    }

    public static int getMineVideoTimes() {
        if (!SpUser.checkLogin()) return 0;
        String day = DateUtil.format("yyyyMMdd", new Date());
        return (int) SPUtils.get(StringUtil.append("video_mine_times", SpUser.getUserInfo().getId(), day), 0);
    }


    public static boolean isRewardMineVideos() {
        if (!SpUser.checkLogin()) return false;
        String day = DateUtil.format("yyyyMMdd", new Date());
        // The prefix is "videos_mine", which differs from "video_mine" by one letter, so these
        // flags and counts never share keys with the single-video ones.
        return (boolean) SPUtils.get(StringUtil.append("videos_mine_reward", SpUser.getUserInfo().getId(), day), false);
    }

    public static void rewardMineVideos() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(StringUtil.append("videos_mine_reward", SpUser.getUserInfo().getId(), day), true);
    }

    public static void addMineVideosTimes() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        String key = StringUtil.append("videos_mine_times", SpUser.getUserInfo().getId(), day);
        // Same read-then-write increment as the other counters, starting from 0 each day.
        SPUtils.put(key, (int) SPUtils.get(key, 0) + 1);
    }

    public static int getMineVideosTimes() {
        if (!SpUser.checkLogin()) return 0;
        String day = DateUtil.format("yyyyMMdd", new Date());
        return (int) SPUtils.get(StringUtil.append("videos_mine_times", SpUser.getUserInfo().getId(), day), 0);
    }


    public static boolean isRewardMineSignIns() {
        if (!SpUser.checkLogin()) return false;
        String day = DateUtil.format("yyyyMMdd", new Date());
        // Daily flag for the sign-in reward, defaulting to false.
        return (boolean) SPUtils.get(StringUtil.append("sign_in_mine_reward", SpUser.getUserInfo().getId(), day), false);
    }

    public static void rewardMineSignIns() {
        if (!SpUser.checkLogin()) return;
        String day = DateUtil.format("yyyyMMdd", new Date());
        SPUtils.put(StringUtil.append("sign_in_mine_reward", SpUser.getUserInfo().getId(), day), true);
    }


    /*清空游戏关卡数*/
    public static void clearGameLevel(){
        // Writing 0 bypasses the forward-only check in setGameLevel. Only the detail for level 0
        // is reset, so other levels keep their stored detail values.
        SPUtils.put("game_level",0);
        SPUtils.put("game_level_detail0",0);
    }


}
