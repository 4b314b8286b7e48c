/*
 * Stand-in for the app's backend server (not available): the data set the stand-in server holds
 * (funds with their NAV history, product categories, home config, articles, ads, notices, activity
 * zones, settings menu, broadcast messages, the demo user's cashback coupons, the fund plan). Everything the server
 * answers is derived from these tables, the clock and each user's state; nothing is canned per test.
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
        final String id, name, category, description, yieldType, leftUp, leftDown, rightUp, rightDown, button,
                status, textLinkText;
        final double yieldFloat, dailyYield;
        final int productType, tradeStatus, categoryId;
        final boolean serviceCard, featured;
        final List<String> tags;

        Product(String id, int categoryId, String name, String category, String description, double yieldFloat,
                String yieldType, double dailyYield, String leftUp, String leftDown, String rightUp, String rightDown,
                String button, String status, int productType, int tradeStatus, boolean serviceCard, boolean featured,
                String textLinkText, String... tags) {
            this.id = id; this.categoryId = categoryId; this.name = name; this.category = category;
            this.description = description; this.yieldFloat = yieldFloat;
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

    /**
     * tradeStatus 1 = can be bought now, 0 = view only (kept while the app is under review); status is the label the
     * home page shows; yieldFloat is the return over the period yieldType names.
     */
    static final List<Product> PRODUCTS = Arrays.asList(
            new Product("p1", 1, "稳稳盈", "稳健理财", "精选债券基金组合", 0.0412, "近一年收益", 0.00011,
                    "4.12%", "近一年收益", "稳健低波", "100元起投", "立即购买", "可申购", 1, 1, false, true, "了解组合", "债券", "低风险"),
            new Product("p2", 1, "零钱宝", "稳健理财", "货币基金，随存随取", 0.0215, "七日年化", 0.00006,
                    "2.15%", "七日年化", "随存随取", "1元起投", "存入", "可申购", 2, 1, false, false, "", "货币", "T+0"),
            new Product("p3", 2, "月月定投", "定投计划", "每月定投宽基指数", 0.0865, "近三年年化", 0.00021,
                    "8.65%", "近三年年化", "分批建仓", "10元起投", "开始定投", "可申购", 3, 1, true, true, "定投说明", "定投", "中风险"),
            new Product("p4", 2, "周周攒", "定投计划", "每周小额定投", 0.0731, "近三年年化", 0.00019,
                    "7.31%", "近三年年化", "小额积累", "10元起投", "开始定投", "可申购", 3, 1, false, false, "", "定投"),
            new Product("p5", 3, "沪深300精选", "指数精选", "跟踪沪深300指数", 0.1102, "近一年收益", 0.00032,
                    "11.02%", "近一年收益", "宽基指数", "100元起投", "立即购买", "可申购", 1, 1, false, true, "", "指数", "中高风险"),
            new Product("p6", 3, "海外科技", "指数精选", "纳斯达克100指数", 0.1530, "近一年收益", 0.00041,
                    "15.30%", "近一年收益", "海外配置", "1000元起投", "暂停申购", "暂停申购", 1, 0, false, false, "", "QDII", "高风险"));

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
     * page:product_code, each with its position = index + 1), colour of the generated image. Popup and float ads are
     * opened by the library's DispatchUtils, which takes app links only in the app's own scheme.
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
            {301, 3, 10, "首页弹窗·福利中心", com.aldator.fund.utils.DispatchUtils.SCHEME_FUND + "welfare_center", new String[]{"p_tab_middle_home"}, "B22222"},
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

    /**
     * Cashback coupons the demo user holds: name, yuan, reason, use condition, days ago issued, days valid, then for a
     * used one its cashback: status (SUCCESSFUL, PROCESSING), days ago used, bank card paid to (null = not used).
     */
    static final Object[][] CASHBACKS = {
            {"新人返现券", 10, "新人专享", "首次购买任意产品满100元", 3, 30, null, 0, null},
            {"定投返现券", 5, "定投计划", "定投满3期", 40, 30, "SUCCESSFUL", 20, "6222021001234567"},
            {"邀请好友返现券", 8, "邀请好友", "好友首次购买满1000元", 12, 30, "PROCESSING", 1, "6222021001234567"},
            {"节日返现券", 3, "福利中心", "购买满500元", 60, 30, null, 0, null}};

    /** Broadcast messages every user receives: title, body, route (empty = detail page), days ago. */
    static final Object[][] MESSAGES = {
            {"欢迎使用", "感谢使用本应用，祝您投资顺利。", "", 30},
            {"基金记账功能介绍", "记录您在任何渠道购买的基金，自动计算收益。", "activity://fund_accounting", 20},
            {"定投计划上线", "每月自动定投，平滑成本。", "activity://all_product", 12},
            {"账户安全提醒", "请勿向他人泄露验证码。", "", 8},
            {"市场周报已更新", "本周市场回顾与展望。", "/h5/weekly", 3}};

    /** Report news (fund headlines, opened by position_news?news_id=): id, title, HTML content, hours ago. */
    static final Object[][] NEWS = {
            {1, "基金经理变更公告", "<p>稳健增利债券A基金经理变更，新任经理具有十年固收投资经验。</p>", 30},
            {2, "分红实施公告", "<p>华夏成长混合每10份派发现金红利0.25元，权益登记日为下周一。</p>", 6}};

    /** Setting menu rows: name, route, needs login. */
    static final Object[][] SETTING_MENU = {
            {"风险测评", "/h5/risk_assess", true}, {"我的银行卡", "/h5/bank_cards", true},
            {"常见问题", "/h5/faq", false}};

    /** Coin rewards per reason_type; each reason pays once per version. */
    static final Object[][] COIN_REASONS = {{"UPGRADE", 20}, {"SHARE", 5}, {"COMMENT", 10}, {"SIGN_IN", 1}, {"SHOP_SUPPORT", 10}};

    /** Fund profile pages: code, fund size (yuan), management fee, custodian fee, investment objective. */
    static final Object[][] PROFILES = {
            {"000001", 45.6e8, 0.012, 0.002, "在控制风险的前提下，灵活配置股票与债券，追求资产长期增值。"},
            {"000011", 128.3e8, 0.007, 0.002, "主要投资信用债与利率债，追求稳定的票息收益。"},
            {"110022", 87.1e8, 0.015, 0.0025, "精选消费行业优质上市公司，分享居民消费升级的成长。"},
            {"161725", 512.4e8, 0.01, 0.002, "紧密跟踪中证白酒指数，追求跟踪误差最小化。"},
            {"000961", 96.8e8, 0.005, 0.001, "紧密跟踪沪深300指数，获取市场平均收益。"},
            {"040046", 33.2e8, 0.008, 0.002, "跟踪纳斯达克100指数，投资美国科技龙头企业。"},
            {"519069", 64.5e8, 0.015, 0.0025, "坚持价值投资，精选低估值、高分红的优质公司。"},
            {"270048", 22.9e8, 0.007, 0.002, "专注投资信用债，不参与股票投资。"},
            {"001938", 18.7e8, 0.015, 0.0025, "投资新能源、高端制造等新兴产业的成长企业。"},
            {"000198", 1563.2e8, 0.0033, 0.001, "投资货币市场工具，保持高流动性与本金安全。"},
            {"050025", 41.0e8, 0.008, 0.002, "跟踪标普500指数，分散配置美国大盘股。"},
            {"217022", 30.4e8, 0.007, 0.002, "投资产业债等固定收益品种，追求稳健收益。"}};

    /** Fund managers: name, resume, score, then the funds run: code, first day, last day (null = still in charge). */
    static final Object[][] MANAGERS = {
            {"张明", "经济学硕士，12年证券从业经历，历任研究员、投资经理。", "8.6",
                    new String[][]{{"000001", "2020-01-02", null}, {"519069", "2020-01-02", "2022-06-30"}}},
            {"李华", "金融学博士，10年投研经验，擅长自下而上精选个股。", "8.1",
                    new String[][]{{"519069", "2022-07-01", null}, {"000001", "2022-07-01", null}}},
            {"王磊", "15年固定收益投资经验，注重信用风险控制。", "8.9",
                    new String[][]{{"000011", "2020-01-02", null}, {"270048", "2020-01-02", null}}},
            {"陈静", "8年消费行业研究经验，2020年起任基金经理。", "7.8",
                    new String[][]{{"110022", "2020-01-02", null}, {"001938", "2021-03-01", null}}},
            {"孙伟", "工学硕士，专注新能源与先进制造领域。", "7.2",
                    new String[][]{{"001938", "2020-01-02", "2021-02-26"}, {"110022", "2021-03-01", null}}},
            {"刘洋", "量化投资部总监，管理多只指数基金。", "8.3",
                    new String[][]{{"161725", "2020-01-02", null}, {"000961", "2020-01-02", null}}},
            {"赵敏", "海外投资部负责人，具有境外市场投资经验。", "8.0",
                    new String[][]{{"040046", "2020-01-02", null}, {"050025", "2020-01-02", null}}},
            {"周婷", "现金管理部基金经理，擅长流动性管理。", "8.4",
                    new String[][]{{"000198", "2020-01-02", null}, {"217022", "2020-01-02", null}}}};

    /**
     * Holdings of the last quarterly report: code, stock, bond and bank deposit shares of the assets, top stocks
     * "name|code|share of NAV", industries "name|share". Funds not listed hold no stocks.
     */
    static final Object[][] HOLDINGS = {
            {"000001", 0.82, 0.08, 0.07, new String[]{"贵州茅台|600519.SH|0.085", "宁德时代|300750.SZ|0.072", "招商银行|600036.SH|0.061", "美的集团|000333.SZ|0.055"},
                    new String[]{"食品饮料|0.24", "电力设备|0.18", "金融|0.16", "家电|0.12"}},
            {"110022", 0.90, 0.02, 0.06, new String[]{"贵州茅台|600519.SH|0.098", "五粮液|000858.SZ|0.091", "伊利股份|600887.SH|0.072"},
                    new String[]{"食品饮料|0.62", "家电|0.14", "商贸零售|0.14"}},
            {"161725", 0.95, 0.0, 0.04, new String[]{"贵州茅台|600519.SH|0.15", "五粮液|000858.SZ|0.14", "泸州老窖|000568.SZ|0.13"},
                    new String[]{"食品饮料|0.95"}},
            {"000961", 0.94, 0.01, 0.04, new String[]{"贵州茅台|600519.SH|0.058", "宁德时代|300750.SZ|0.031", "中国平安|601318.SH|0.027"},
                    new String[]{"金融|0.22", "食品饮料|0.14", "电力设备|0.10"}},
            {"040046", 0.91, 0.0, 0.07, new String[]{"苹果|AAPL.O|0.088", "微软|MSFT.O|0.085", "英伟达|NVDA.O|0.078"},
                    new String[]{"信息技术|0.55", "可选消费|0.20", "通信服务|0.16"}},
            {"519069", 0.78, 0.12, 0.08, new String[]{"招商银行|600036.SH|0.07", "长江电力|600900.SH|0.065", "中国神华|601088.SH|0.06"},
                    new String[]{"金融|0.25", "公用事业|0.20", "能源|0.18"}},
            {"001938", 0.88, 0.03, 0.07, new String[]{"宁德时代|300750.SZ|0.095", "隆基绿能|601012.SH|0.08", "比亚迪|002594.SZ|0.075"},
                    new String[]{"电力设备|0.45", "汽车|0.22", "电子|0.21"}},
            {"050025", 0.93, 0.0, 0.06, new String[]{"苹果|AAPL.O|0.068", "微软|MSFT.O|0.066", "亚马逊|AMZN.O|0.034"},
                    new String[]{"信息技术|0.28", "医疗保健|0.13", "金融|0.13"}}};

    /** Dividends and splits: code, DIVIDEND (cash per share) or SPLIT (new shares per old share), day, amount. */
    static final String[][] FUND_EVENTS = {
            {"000001", "DIVIDEND", "2021-06-18", "0.025"}, {"000001", "DIVIDEND", "2023-06-16", "0.030"},
            {"000011", "DIVIDEND", "2022-01-14", "0.012"}, {"161725", "SPLIT", "2021-11-15", "1.2"},
            {"519069", "DIVIDEND", "2022-12-16", "0.100"}, {"270048", "DIVIDEND", "2023-03-17", "0.015"}};

    /** Money funds (NAV stays 1.00; income is paid daily): code, annual yield the daily income moves around. */
    static final Object[][] MONEY_FUNDS = {{"000198", 0.0215}};

    /** The fund plan (plan type, title, start amount in yuan): one period a calendar month, its first since NAV_EPOCH. */
    static final Object[] PLAN = {"SMILE", "微笑计划", 1000};

    /** The plan's funds: code, yuan of the start amount that goes into it. */
    static final Object[][] PLAN_FUNDS = {{"000001", 600}, {"000011", 400}};
}
