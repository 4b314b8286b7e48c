/*
 * Formats fund and trading values for display and maps server codes to Chinese labels. The
 * increment, stat and yield setters format a string or Double through NumberUtil, choose a sign
 * prefix and, in most of them, a text colour from resources, then write the result into a
 * TextView. The bean-based setters pass each of three IncrementBean fields to one of three views.
 * The mapping helpers turn frequency, risk, dividend, trade and confirmation codes into labels,
 * and the two getAIPFrequency overloads convert between frequency codes and the indices 0 to 2.
 * The remaining helpers sum market values, test for blank strings, build size spans, load an HTML
 * template from assets and format share counts as HTML.
 */
package com.aldator.oldpage.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.FundCateBean;
import com.aldator.oldpage.domain.IncrementBean;
import com.aldator.oldpage.domain.SimleAutoFrequencyBean;
import com.aldator.oldpage.view.AutoResizeTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * Shows a signed string value. When NumberUtil.profitOrloss returns false, the text gets a "+"
     * prefix and tradeRed; otherwise it gets tradeGreen and exactly one leading "-".
     */
    public static void setIncrementStr(Context context, String value, TextView view, boolean isPercent) {
        if (context == null) {
            return;
        }

        int tradeRed = context.getResources().getColor(R.color.color_da5162);
        int tradeGreen = context.getResources().getColor(R.color.color_417505);
        if (value == null) {
            return;
        }

        String format = NumberUtil.numberFormat(value);
        if (isPercent) {
            // With isPercent set, the plain number format is replaced by a two-decimal percent
            // format. The plain format is computed first in either case.
            format = NumberUtil.percentFormat(value, 2);
        }
        if (view == null) {
            return;
        }

        if (!NumberUtil.profitOrloss(value)) {
            view.setTextColor(tradeRed);
            view.setText("+" + format);
        } else {
            view.setTextColor(tradeGreen);
            // Every "-" in the formatted text is removed before one is prefixed, so "-1.50" and
            // "1.50" both become "-1.50" and the sign never doubles.
            view.setText("-" + format.replace("-", ""));
        }
    }

    /**
     * Unlike setIncrementStr, the sign comes from the Double itself. Zero and above get "+" and
     * tradeRed; negatives get tradeGreen and the formatted text with no prefix added.
     */
    public static void setIncrementDouble(Context context, Double value, TextView view, boolean isPercent) {
        if (context == null) {
            return;
        }

        int tradeRed = context.getResources().getColor(R.color.color_da5162);
        int tradeGreen = context.getResources().getColor(R.color.color_417505);
        if (view == null) {
            return;
        }

        if (value == null) {
            return;
        }

        String format = NumberUtil.numberFormat(value);
        if (isPercent) {
            format = NumberUtil.percentFormat(value, 2);
        }

        // Zero takes this branch, so 0.0 is shown in tradeRed with a "+" prefix.
        if (value >= 0) {
            view.setTextColor(tradeRed);
            view.setText("+" + format);
        } else {
            view.setTextColor(tradeGreen);
            view.setText(format);
        }
    }

    /**
     * 持仓总收益/收益率/昨日收益
     */
    public static void setIncrement(Context context, IncrementBean incrementBeanList, TextView totalProfit, TextView totalRate, TextView yesterdayProfit) {

        // Each of the three fields is written on its own. A null field leaves only its own view
        // unchanged, because setIncrementDouble returns early on a null value.
        if (incrementBeanList == null) {
            return;
        }

        Double yesterday = incrementBeanList.yesterday;
        Double total = incrementBeanList.total;
        Double total_percent = incrementBeanList.total_percent;

        setIncrementDouble(context, total, totalProfit, false);
        setIncrementDouble(context, total_percent, totalRate, true);
        setIncrementDouble(context, yesterday, yesterdayProfit, false);
    }

    /**
     * Passes the fields on as setIncrement does, but through the Zero variants, which colour every
     * value with the single tradeZero colour.
     */
    public static void setIncrementZero(Context context, IncrementBean incrementBeanList, TextView totalProfit, TextView totalRate, TextView yesterdayProfit) {
        if (incrementBeanList == null) {
            return;
        }

        Double yesterday = incrementBeanList.yesterday;
        Double total = incrementBeanList.total;
        Double total_percent = incrementBeanList.total_percent;

        setIncrementDoubleZero(context, total, totalProfit, false);
        setIncrementDoubleZero(context, total_percent, totalRate, true);
        setIncrementDoubleZero(context, yesterday, yesterdayProfit, false);
    }

    /**
     * The context is read before any null check, so it must be non-null. The sign handling matches
     * setIncrementStr, but both branches use tradeZero, so only the prefix differs.
     */
    public static void setIncrementStrZero(Context context, String value, TextView view, boolean isPercent) {
        int tradeZero = context.getResources().getColor(R.color.color_d1d0d0);
        if (value == null) {
            return;
        }

        String format = NumberUtil.numberFormat(value);
        if (isPercent) {
            format = NumberUtil.percentFormat(value, 2);
        }
        if (view == null) {
            return;
        }
        if (!NumberUtil.profitOrloss(value)) {
            view.setTextColor(tradeZero);
            view.setText("+" + format);
        } else {
            view.setTextColor(tradeZero);
            view.setText("-" + format.replace("-", ""));
        }

    }

    /**
     * Requires a non-null context. The strict value > 0 test means zero gets no "+" prefix, unlike
     * setIncrementDouble, where zero gets one.
     */
    public static void setIncrementDoubleZero(Context context, Double value, TextView view, boolean isPercent) {
        int tradeZero = context.getResources().getColor(R.color.color_d1d0d0);
        if (value == null) {
            return;
        }

        if (view == null) {
            return;
        }

        String format = NumberUtil.numberFormat(value);

        if (isPercent) {
            format = NumberUtil.percentFormat(value, 2);
        }

        if (value > 0) {

            view.setTextColor(tradeZero);
            view.setText("+" + format);

        } else {
            view.setTextColor(tradeZero);
            view.setText(format);
        }

    }

    /**
     * 列表
     * 总市值
     */
    public static double sum(List<FundCateBean> listBeans) {
        // A null or empty list yields 0. Each total_value must parse as a double, or
        // Double.parseDouble throws and no sum is returned.
        double sum = 0;
        if (listBeans == null) {
            return sum;
        }

        for (FundCateBean listBean : listBeans) {
            sum += Double.parseDouble(listBean.total_value);
        }

        return sum;
    }

    /**
     * 判断是每周、隔周还是每月
     */
    public static String getFrequency(Context context, String frequency) {
        // The frequency is compared with localized resource strings, so it must be non-null. Any
        // text that matches neither the weekly nor the biweekly label maps to "MONTHLY".
        if (frequency.equals(context.getString(R.string.Fixed_ONCE_A_WEEK))) {
            return "WEEKLY";
        } else if (frequency.equals(context.getString(R.string.Fixed_BIWEEKLY))) {
            return "BIWEEKLY";
        } else {
            return "MONTHLY";
        }
    }

    /**
     * 定投顶置显示的标题
     */
    public static String getFrequencyMsg(Context context, String frequency, int debit_date) {
        // Weekly and biweekly codes add a weekday label from getWeekStr. Any other code, not only
        // "MONTHLY", is treated as monthly and uses a day label from getDateStr.
        if (frequency.equals("WEEKLY")) {
            return "每周" + getWeekStr(context, debit_date);
        } else if (frequency.equals("BIWEEKLY")) {
            return "隔周" + getWeekStr(context, debit_date);
        } else {
            return "每月" + getDateStr(debit_date);
        }
    }

    /**
     * debit_date is 1-based. With a five-entry array, 1 picks arrayWeek[0], and 6 fails the length
     * check and returns null. Only the upper bound is checked, so callers must pass at least 1.
     */
    public static String getWeekStr(Context context, int debit_date) {
        String arrayStr = null;

        String[] arrayWeek = PopupWindowDebitUtils.getWeekArray(context);
        if (arrayWeek != null && arrayWeek.length > debit_date - 1) {
            arrayStr = arrayWeek[debit_date - 1];
        }

        return arrayStr;
    }

    /**
     * Uses the same 1-based lookup as getWeekStr, but over PopupWindowDebitUtils.getDayArray,
     * which needs no context.
     */
    public static String getDateStr(int debit_date) {
        String arrayStr = null;

        String[] arrayWeek = PopupWindowDebitUtils.getDayArray();
        if (arrayWeek != null && arrayWeek.length > debit_date - 1) {
            arrayStr = arrayWeek[debit_date - 1];
        }

        return arrayStr;
    }

    /**
     * Writes only the text, never a colour. The sign comes from NumberUtil.profitOrlossByDouble,
     * and the negative branch strips "-" and adds it back so exactly one appears.
     */
    public static void setIncrementPercentViewPage(Double total_percent, TextView totalRate) {
        if (total_percent == null) {
            return;
        }

        String format = NumberUtil.percentFormat(total_percent, 2);

        if (totalRate == null) {
            return;
        }
        if (!NumberUtil.profitOrlossByDouble(total_percent)) {
            totalRate.setText("+" + format);
        } else {
            totalRate.setText("-" + format.replace("-", ""));
        }
    }

    /**
     * Formats with NumberUtil.numberFormat and applies the profitOrloss sign rule without changing
     * the colour.
     */
    public static void setIncrementStrViewPage(String total_percent, AutoResizeTextView totalRate) {
        if (total_percent == null) {
            return;
        }

        String format = NumberUtil.numberFormat(total_percent);
        if (totalRate == null) {
            return;
        }
        if (!NumberUtil.profitOrloss(total_percent)) {
            totalRate.setText("+" + format);
        } else {
            totalRate.setText("-" + format.replace("-", ""));
        }
        // resizeText runs after setText so the AutoResizeTextView fits the new text. The early
        // returns above skip it.
        totalRate.resizeText();
    }

    /**
     * In this Double overload only values above zero get "+". Zero and negatives show the
     * formatted text unchanged, and the view is then resized.
     */
    public static void setIncrementStrViewPage(Double total_percent, AutoResizeTextView totalRate) {

        if (totalRate == null) {
            return;
        }
        if (total_percent == null) {
            return;
        }

        if (total_percent > 0) {
            totalRate.setText("+" + NumberUtil.numberFormat(total_percent));
        } else {
            totalRate.setText(NumberUtil.numberFormat(total_percent));
        }

        totalRate.resizeText();
    }

    /**
     * 设置统计趋势的昨日收益
     */
    public static void setStatIncomeStr(Context context, String value, TextView view) {
        // Uses the same sign and colour rules as setIncrementStr, but always with the plain number
        // format.
        if (context == null) {
            return;
        }

        int tradeRed = context.getResources().getColor(R.color.color_da5162);
        int tradeGreen = context.getResources().getColor(R.color.color_417505);
        if (value == null) {
            return;
        }

        String format = NumberUtil.numberFormat(value);

        if (view == null) {
            return;
        }

        if (!NumberUtil.profitOrloss(value)) {
            view.setTextColor(tradeRed);
            view.setText("+" + format);
        } else {
            view.setTextColor(tradeGreen);
            view.setText("-" + format.replace("-", ""));
        }
    }

    /**
     * 统计趋势的收益率
     */
    public static void setStatRankStr(Context context, String value, TextView view) {
        // Counterpart of setStatIncomeStr that always formats the value as a two-decimal percent.
        if (context == null) {
            return;
        }

        int tradeRed = context.getResources().getColor(R.color.color_da5162);
        int tradeGreen = context.getResources().getColor(R.color.color_417505);
        if (value == null) {
            return;
        }

        String format = NumberUtil.percentFormat(value, 2);

        if (view == null) {
            return;
        }

        if (!NumberUtil.profitOrloss(value)) {
            view.setTextColor(tradeRed);
            view.setText("+" + format);
        } else {
            view.setTextColor(tradeGreen);
            view.setText("-" + format.replace("-", ""));
        }
    }

    public static String riskAbility(String risk_ability) {
        // Unmatched codes keep the "未评测" (not assessed) default. The String switch throws
        // NullPointerException on null and matches "R1" to "R5" case-sensitively.
        String content = "未评测";
        switch (risk_ability) {
            case "R1":
                content = "安全型";
                break;
            case "R2":
                content = "保守型";
                break;
            case "R3":
                content = "稳健型";
                break;

            case "R4":
                content = "积极型";
                break;
            case "R5":
                content = "进取型";
                break;

        }

        return content;

    }

    public static String fundRiskRating(String risk_ability) {
        // The default equals the R1 label "低", so an unknown code reads the same as R1.
        String content = "低";
        switch (risk_ability) {
            case "R1":
                content = "低";
                break;
            case "R2":
                content = "中低";
                break;
            case "R3":
                content = "中";
                break;

            case "R4":
                content = "中高";
                break;
            case "R5":
                content = "高";
                break;

        }

        return content;

    }

    /**
     * @param share_dividend_mode 分红方式
     */
    public static String dividendType(String share_dividend_mode) {
        // Anything other than "REINVEST", including unknown modes, yields the cash-dividend label.
        // A null mode throws in the switch.
        switch (share_dividend_mode) {
            case "CASH":
                return "现金分红";
            case "REINVEST":
                return "红利再投";
            default:
                return "现金分红";

        }
    }

    /**
     * The "(修改中)" suffix is added only for "CASH" and "REINVEST". The default branch returns the
     * cash label without it, even when isModifing is true.
     */
    public static String dividendType(String share_dividend_mode, boolean isModifing) {
        String modifing = "(修改中)";
        switch (share_dividend_mode) {
            case "CASH":
                return "现金分红" + (isModifing ? modifing : "");
            case "REINVEST":
                return "红利再投" + (isModifing ? modifing : "");
            default:
                return "现金分红";

        }
    }

    public static String tradeType(String trade_type) {
        String name;
        // Unknown codes fall back to the purchase label "申购", the same as "PURCHASE".
        switch (trade_type) {
            case "PURCHASE":
                name = "申购";
                break;
            case "SUBSCRIBE":
                name = "认购";
                break;
            case "AIP_WALLET":
                name = "定存";
                break;
            case "SCHEDULE":
                name = "定投";
                break;
            case "REDEEM":
                name = "赎回";
                break;
            case "CUSTODY":
                name = "转托管";
                break;
            case "TRANS_OUT_WALLET":
                name = "转出";
                break;
            case "TRANS_IN_WALLET":
                name = "转入";
                break;
            case "WALLET_OUT":
                name = "取出";
                break;
            case "WALLET_IN":
                name = "存入";
                break;
            // The three transfer codes share one label through case fall-through.
            case "TRANSFER":
            case "TRANS_OUT":
            case "TRANS_IN":
                name = "转换";
                break;
            default:
                name = "申购";
        }

        return name;
    }

    /**
     * @return 确认状态
     */
    public static String confirmFlag(String confirm_flag) {
        // Codes with an empty case body (UNPROCESSED, REALTIME, CANCELLING, PARTIAL) and unknown
        // codes keep the initial "确认中" label, the same as EXAMINING.
        String content = "确认中";
        switch (confirm_flag) {
            case "EXAMINING":
                content = "确认中";
                break;
            case "UNPROCESSED":
                break;
            case "REALTIME":
                break;
            case "PAYING":
                content = "扣款中";
                break;
            case "SUCCESSFUL":
                content = "已确认";
                break;
            case "PAY_FAILED":
                content = "扣款失败";
                break;
            case "FAILED":
                content = "确认失败";
                break;
            case "CANCELLING":
                break;
            case "PARTIAL":
                break;
            case "CANCELLED":
                content = "已撤单";
                break;
            default:
                break;
        }

        return content;
    }

    /**
     * Only one of the two formats is computed. The sign and colour follow the setIncrementStr
     * rules.
     */
    public static void setYieldStr(Context context, String total_disposable, TextView yieldView, boolean isPercent) {
        if (context == null) {
            return;
        }
        int tradeRed = context.getResources().getColor(R.color.color_da5162);
        int tradeGreen = context.getResources().getColor(R.color.color_417505);
        if (total_disposable == null) {
            return;
        }

        String format;

        if (isPercent) {
            format = NumberUtil.percentFormat(total_disposable, 2);
        } else {
            format = NumberUtil.numberFormat(total_disposable);
        }
        if (yieldView == null) {
            return;
        }

        if (!NumberUtil.profitOrloss(total_disposable)) {
            yieldView.setTextColor(tradeRed);
            yieldView.setText("+" + format);
        } else {
            yieldView.setTextColor(tradeGreen);
            yieldView.setText("-" + format.replace("-", ""));
        }
    }

    public static String getAutoFrequency(String frequency, boolean isSelectFrequency) {
        // equals is called on the enum values, so a null frequency raises no exception and falls
        // to the weekly default. isSelectFrequency changes only the biweekly wording: "隔周" when
        // true, "每两周" otherwise.
        if (SimleAutoFrequencyBean.WEEKLY.getValue().equals(frequency)) {
            return "每周";
        } else if (SimleAutoFrequencyBean.BIWEEKLY.getValue().equals(frequency)) {
            return isSelectFrequency ? "隔周" : "每两周";
        } else if (SimleAutoFrequencyBean.MONTHLY.getValue().equals(frequency)) {
            return "每月";
        } else {
            return "每周";
        }
    }

    /**
     * @param debitDay 周几
     */
    public static String getAutoDebitDay(Integer debitDay) {
        // The switch unboxes debitDay, so null throws. The values 1 to 5 give "周一" to "周五"; any
        // other value, such as 6 or 7, appends "周" again and yields "周周".
        String result = "周";
        switch (debitDay) {
            case 1:
                result += "一";
                break;
            case 2:
                result += "二";
                break;
            case 3:
                result += "三";
                break;
            case 4:
                result += "四";
                break;
            case 5:
                result += "五";
                break;
            default:
                result += "周";
                break;
        }
        return result;
    }

    /**
     * 判断一个字符串是否为null或空值
     *
     * @param str 指定的字符串
     * @return true or false
     */
    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as empty because the trimmed length is also tested.
        // For example, "  " returns true and " a " returns false.
        return str == null ? true : str.length() == 0 ? true : str.trim().length() == 0 ? true : false;
    }

    /**
     * Splits str at from: [0, from) gets the smaller size and [from, to) the bigger one, both
     * given in sp and converted through AndroidUtils.sp2px. When bigger is 1 or less, no span is
     * set and str comes back plain.
     */
    public static SpannableString getSpannableStringForSize(Context context, String str, int smaller, int bigger, int from, int to) {
        SpannableString spString = new SpannableString(str);

        if (bigger > 1) {
            spString.setSpan(new AbsoluteSizeSpan(AndroidUtils.sp2px(context, smaller)), 0, from, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // EXCLUSIVE_INCLUSIVE lets text inserted at `to` take the bigger size, while text
            // inserted at 0 takes the smaller one. from and to must lie within str, or setSpan
            // throws.
            spString.setSpan(new AbsoluteSizeSpan(AndroidUtils.sp2px(context, bigger)), from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spString;
    }

    /**
     * @return 补充文章内文
     */
    public static String getHTMLTemplate(Context context) {
        // Any failure to open or read the asset yields "". The finally block closes the stream
        // whether or not the read succeeded.
        String result = "";
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open("invest_news_details.html");
            // The buffer is sized from available() and filled by a single read before the bytes
            // are decoded as UTF-8.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 定投频率转下标（WEEKLY/BIWEEKLY/MONTHLY → 0/1/2）
     */
    public static int getAIPFrequency(String freq) {
        // Unknown codes return 0, the same index as "WEEKLY", and a null freq throws. This is the
        // inverse of getAIPFrequency(int): "BIWEEKLY" gives 1, and 1 gives back "BIWEEKLY".
        int aipFrequency = 0;
        if (freq.equals("WEEKLY")) {
            aipFrequency = 0;
        } else if (freq.equals("BIWEEKLY")) {
            aipFrequency = 1;
        } else if (freq.equals("MONTHLY")) {
            aipFrequency = 2;
        }
        return aipFrequency;
    }

    /**
     * shares must parse as a double. The format needs a floating-point conversion such as %.2f,
     * and its output is parsed as HTML, so the format may carry markup. Locale.getDefault decides
     * the decimal separator.
     */
    public static Spanned getFormatShares(String shares, String format) {
        double value = Double.parseDouble(shares);
        return Html.fromHtml(String.format(Locale.getDefault(), format, value));
    }

    public static Spanned getFormatShares(Double shares, String format) {
        return Html.fromHtml(String.format(Locale.getDefault(), format, shares));
    }

    /**
     * 定投频率下标转频率（0/1/2 → WEEKLY/BIWEEKLY/MONTHLY）
     */
    public static String getAIPFrequency(int item) {
        // Indices outside 0 to 2 keep the "WEEKLY" default.
        String freq = "WEEKLY";
        switch (item) {
            case 0:
                freq = "WEEKLY";
                break;
            case 1:
                freq = "BIWEEKLY";
                break;
            case 2:
                freq = "MONTHLY";
                break;
        }
        return freq;
    }
}
