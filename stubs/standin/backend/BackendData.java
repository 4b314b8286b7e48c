/*
 * Stand-in for the app's backend server (not available): the data set the stand-in server holds
 * (funds with their NAV history, product categories, home config, articles, ads, notices, activity
 * zones, settings menu, broadcast messages). Everything the server answers is derived from these
 * tables, the clock and each user's state; nothing is canned per test.
 */
package standin.backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

final class BackendData {
    private BackendData() {}

    /** First day of the NAV history; series are generated from here so values never shift. */
    static final LocalDate NAV_EPOCH = LocalDate.of(2020, 1, 2);

    static final class Fund {
        final String code, name, nickname, cat, company, riskLevel;
        final double startNav, drift, vol;
        final boolean hot;
        LocalDate[] days;
        double[] navs;

        Fund(String code, String name, String nickname, String cat, String company, String risk,
             double startNav, double drift, double vol, boolean hot) {
            this.code = code; this.name = name; this.nickname = nickname; this.cat = cat;
            this.company = company; this.riskLevel = risk; this.startNav = startNav;
            this.drift = drift; this.vol = vol; this.hot = hot;
        }

        /** Fills the daily NAV series (Mon-Fri) from NAV_EPOCH up to and including {@code last}. */
        void build(LocalDate last) {
            List<LocalDate> d = new ArrayList<>();
            for (LocalDate x = NAV_EPOCH; !x.isAfter(last); x = x.plusDays(1)) {
                if (isTradingDay(x)) d.add(x);
            }
            days = d.toArray(new LocalDate[0]);
            navs = new double[days.length];
            Random r = new Random(code.hashCode());
            double v = startNav;
            for (int i = 0; i < days.length; i++) {
                if (i > 0 && vol > 0) v = Math.max(0.05, v * (1 + drift + vol * r.nextGaussian()));
                navs[i] = Math.round(v * 10000) / 10000.0;
            }
        }

        /** Index of the last NAV day on or before {@code day}; -1 when before the history. */
        int indexOn(LocalDate day) {
            int lo = 0, hi = days.length - 1, ans = -1;
            while (lo <= hi) {
                int mid = (lo + hi) >>> 1;
                if (!days[mid].isAfter(day)) { ans = mid; lo = mid + 1; } else hi = mid - 1;
            }
            return ans;
        }

        double navOn(LocalDate day) {
            int i = indexOn(day);
            return i < 0 ? navs[0] : navs[i];
        }

        int lastIndex() { return days.length - 1; }
    }

    static boolean isTradingDay(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    /** Category name, colour: the six groups the book-keeping overview splits value into. */
    static final String[][] FUND_GROUPS = {
            {"债券型", "#F45B58"}, {"混合型", "#EE9D47"}, {"股票型", "#EBC44D"},
            {"指数型", "#79C8E7"}, {"QDII", "#CDA2D8"}, {"其他", "#D1D0D0"}};

    static final List<Fund> FUNDS = Arrays.asList(
            new Fund("000001", "华夏成长混合", "成长混合", "混合型", "示例基金管理有限公司", "MID", 1.052, 0.00025, 0.011, true),
            new Fund("000011", "稳健增利债券A", "增利债券", "债券型", "示例基金管理有限公司", "LOW", 1.210, 0.00012, 0.0015, true),
            new Fund("110022", "消费行业股票", "消费股票", "股票型", "样例资产管理有限公司", "HIGH", 2.315, 0.00035, 0.015, true),
            new Fund("161725", "白酒指数分级", "白酒指数", "指数型", "样例资产管理有限公司", "HIGH", 0.982, 0.00040, 0.018, true),
            new Fund("000961", "沪深300指数A", "沪深300", "指数型", "演示基金管理有限公司", "MID", 1.437, 0.00015, 0.012, true),
            new Fund("040046", "纳斯达克100(QDII)", "纳指100", "QDII", "演示基金管理有限公司", "HIGH", 1.860, 0.00045, 0.013, true),
            new Fund("519069", "价值精选混合", "价值精选", "混合型", "演示基金管理有限公司", "MID", 3.104, 0.00020, 0.010, false),
            new Fund("270048", "信用纯债债券", "信用纯债", "债券型", "样例资产管理有限公司", "LOW", 1.098, 0.00010, 0.0012, false),
            new Fund("001938", "新兴产业股票", "新兴产业", "股票型", "示例基金管理有限公司", "HIGH", 1.675, 0.00030, 0.017, false),
            new Fund("000198", "天天现金货币", "现金货币", "其他", "示例基金管理有限公司", "LOW", 1.000, 0, 0, false),
            new Fund("050025", "标普500指数(QDII)", "标普500", "QDII", "样例资产管理有限公司", "HIGH", 2.020, 0.00035, 0.011, false),
            new Fund("217022", "产业债债券A", "产业债", "债券型", "演示基金管理有限公司", "LOW", 1.345, 0.00011, 0.0014, false));

    static Fund fund(String code) {
        if (code == null) return null;
        for (Fund f : FUNDS) if (f.code.equals(code.trim())) return f;
        return null;
    }

    /** A product shown on the home page and in the product tab. */
    static final class Product {
        final String id, name, category, description, yieldText, yieldType, leftUp, leftDown, rightUp, rightDown, button,
                status, textLinkText;
        final double yieldFloat, dailyYield;
        final int productType, tradeStatus, categoryId;
        final boolean serviceCard, featured;
        final List<String> tags;

        Product(String id, int categoryId, String name, String category, String description, double yieldFloat, String yieldText,
                String yieldType, double dailyYield, String leftUp, String leftDown, String rightUp, String rightDown,
                String button, String status, int productType, int tradeStatus, boolean serviceCard, boolean featured,
                String textLinkText, String... tags) {
            this.id = id; this.categoryId = categoryId; this.name = name; this.category = category;
            this.description = description; this.yieldFloat = yieldFloat; this.yieldText = yieldText;
            this.yieldType = yieldType; this.dailyYield = dailyYield; this.leftUp = leftUp; this.leftDown = leftDown;
            this.rightUp = rightUp; this.rightDown = rightDown; this.button = button; this.status = status;
            this.productType = productType; this.tradeStatus = tradeStatus; this.serviceCard = serviceCard;
            this.featured = featured; this.textLinkText = textLinkText; this.tags = Arrays.asList(tags);
        }
    }

    static final class Category {
        final int id, weight;
        final String name, fullName, introduction;
        final boolean isDefault;
        final List<String> tags;

        Category(int id, String name, String fullName, String introduction, boolean isDefault, int weight, String... tags) {
            this.id = id; this.name = name; this.fullName = fullName; this.introduction = introduction;
            this.isDefault = isDefault; this.weight = weight; this.tags = Arrays.asList(tags);
        }
    }

    static final List<Category> CATEGORIES = Arrays.asList(
            new Category(1, "稳健理财", "稳健理财·低波动", "追求稳健收益，波动较小", true, 30, "低风险", "随时可取"),
            new Category(2, "定投计划", "定投计划·分批买入", "分批投入，平滑成本", false, 20, "中风险", "长期持有"),
            new Category(3, "指数精选", "指数精选·跟踪市场", "低成本跟踪主要指数", false, 10, "中高风险"));

    /** tradeStatus 1 = can be bought now, 0 = view only (kept while the app is under review). */
    static final List<Product> PRODUCTS = Arrays.asList(
            new Product("p1", 1, "稳稳盈", "稳健理财", "精选债券基金组合", 0.0412, "近一年收益", "YEAR", 0.00011,
                    "4.12%", "近一年收益", "稳健低波", "100元起投", "立即购买", "ON_SALE", 1, 1, false, true, "了解组合", "债券", "低风险"),
            new Product("p2", 1, "零钱宝", "稳健理财", "货币基金，随存随取", 0.0215, "七日年化", "7DAY", 0.00006,
                    "2.15%", "七日年化", "随存随取", "1元起投", "存入", "ON_SALE", 2, 1, false, false, "", "货币", "T+0"),
            new Product("p3", 2, "月月定投", "定投计划", "每月定投宽基指数", 0.0865, "近三年年化", "3YEAR", 0.00021,
                    "8.65%", "近三年年化", "分批建仓", "10元起投", "开始定投", "ON_SALE", 3, 1, true, true, "定投说明", "定投", "中风险"),
            new Product("p4", 2, "周周攒", "定投计划", "每周小额定投", 0.0731, "近三年年化", "3YEAR", 0.00019,
                    "7.31%", "近三年年化", "小额积累", "10元起投", "开始定投", "ON_SALE", 3, 1, false, false, "", "定投"),
            new Product("p5", 3, "沪深300精选", "指数精选", "跟踪沪深300指数", 0.1102, "近一年收益", "YEAR", 0.00032,
                    "11.02%", "近一年收益", "宽基指数", "100元起投", "立即购买", "ON_SALE", 1, 1, false, true, "", "指数", "中高风险"),
            new Product("p6", 3, "海外科技", "指数精选", "纳斯达克100指数", 0.1530, "近一年收益", "YEAR", 0.00041,
                    "15.30%", "近一年收益", "海外配置", "1000元起投", "暂停申购", "SUSPENDED", 1, 0, false, false, "", "QDII", "高风险"));

    /** Home harvest list: id, title, description, days ago reached, show fireworks, tags. */
    static final Object[][] HARVESTS = {
            {"h1", "稳稳盈第12期", "目标收益5%已达成", 0, 1, new String[]{"已止盈", "5%"}},
            {"h2", "月月定投第8期", "目标收益8%已达成", 6, 0, new String[]{"已止盈", "8%"}},
            {"h3", "沪深300精选第3期", "目标收益10%已达成", 20, 0, new String[]{"已止盈", "10%"}}};

    /** Bottom entrances on the home page: title, route. */
    static final String[][] ENTRANCES = {
            {"基金记账", "activity://fund_accounting"}, {"基金诊断", "activity://fund_assessment"},
            {"全部产品", "activity://all_product"}};

    /** Article: id, type, title, author, digest, hours ago. */
    static final Object[][] ARTICLES;
    static {
        List<Object[]> a = new ArrayList<>();
        String[] topics = {"市场周报", "定投心得", "债市观察", "指数估值", "基金经理访谈", "资产配置"};
        for (int i = 1; i <= 45; i++) {
            String t = topics[i % topics.length];
            a.add(new Object[]{i, i % 3 == 0 ? "investment" : "recent_focus", t + "：第" + i + "期",
                    i % 2 == 0 ? "研究部" : "投顾团队", t + "第" + i + "期要点摘要", i * 7});
        }
        ARTICLES = a.toArray(new Object[0][]);
    }

    /**
     * Ads: id, type (1 splash, 2 banner, 3 popup, 4 float), weight, title, route, pages (page or
     * page:product_code, each with its position = index + 1), colour of the generated image.
     */
    static final Object[][] ADS = {
            {101, 1, 20, "开屏·稳稳盈上线", "activity://all_product", new String[]{"p_splash"}, "3F7FBF"},
            {102, 1, 10, "开屏·定投季", "activity://fund_assessment", new String[]{"p_splash"}, "BF7F3F"},
            {201, 2, 30, "首页横幅·新手指南", "/h5/guide", new String[]{"p_tab_home"}, "2E8B57"},
            {202, 2, 20, "首页横幅·基金记账", "activity://fund_accounting", new String[]{"p_tab_home"}, "6A5ACD"},
            {203, 2, 10, "首页中部·定投计划", "activity://all_product", new String[]{"p_tab_middle_home"}, "CD853F"},
            {204, 2, 10, "产品页横幅·指数精选", "activity://all_product", new String[]{"p_tab_product"}, "4682B4"},
            {205, 2, 20, "我的·公告 系统升级通知", "activity://message_center", new String[]{"p_tab_me_notification"}, "708090"},
            {206, 2, 10, "我的·公告 新功能上线", "/h5/new_features", new String[]{"p_tab_me_notification"}, "708090"},
            {301, 3, 10, "首页弹窗·福利中心", "activity://welfare_center", new String[]{"p_tab_middle_home"}, "B22222"},
            {302, 3, 10, "我的弹窗·邀请有礼", "/h5/invite", new String[]{"p_tab_mine"}, "8B008B"},
            {401, 4, 10, "浮窗·客服", "/h5/service", new String[]{"p_tab_product", "p_product_detail:000001"}, "20B2AA"}};

    /** Activity zones: title, route, weight, days from now it started, days from now it ends. */
    static final Object[][] ZONES = {
            {"新人专享", "/h5/newcomer", 30, -10, 60}, {"福利中心", "activity://welfare_center", 20, -30, 90},
            {"邀请好友", "/h5/invite", 10, -5, 30}, {"往期活动", "/h5/past", 5, -400, -100}};

    /** System notices (top line of the home page): id, priority, title, route, body, days ago, days valid. */
    static final Object[][] NOTICES = {
            {9001, 1, "关于节假日交易安排的公告", "", "节假日期间暂停交易，顺延至下一交易日。", 2, 30},
            {9000, 0, "系统维护通知", "", "系统已完成维护。", 40, 7}};

    /** Broadcast messages every user receives: title, body, route (empty = detail page), days ago. */
    static final Object[][] MESSAGES = {
            {"欢迎使用", "感谢使用本应用，祝您投资顺利。", "", 30},
            {"基金记账功能介绍", "记录您在任何渠道购买的基金，自动计算收益。", "activity://fund_accounting", 20},
            {"定投计划上线", "每月自动定投，平滑成本。", "activity://all_product", 12},
            {"账户安全提醒", "请勿向他人泄露验证码。", "", 8},
            {"市场周报已更新", "本周市场回顾与展望。", "/h5/weekly", 3}};

    /** Setting menu rows: name, route, needs login. */
    static final Object[][] SETTING_MENU = {
            {"风险测评", "/h5/risk_assess", true}, {"我的银行卡", "/h5/bank_cards", true},
            {"常见问题", "/h5/faq", false}};

    /** Coin rewards per reason_type; each reason pays once per version. */
    static final Object[][] COIN_REASONS = {{"UPGRADE", 20}, {"SHARE", 5}, {"COMMENT", 10}, {"SIGN_IN", 1}, {"SHOP_SUPPORT", 10}};
}
